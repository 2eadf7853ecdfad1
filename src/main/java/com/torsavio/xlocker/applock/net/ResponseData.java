package com.torsavio.xlocker.applock.net;

import android.os.Parcel;
import android.os.Parcelable;

import applock.ResponseDataCreator;

/**
 * Result of an ajax or download request, passed back across IAjaxCallBack. Only code and content
 * travel in the parcel, in that order (see ResponseDataCreator).
 */
public class ResponseData implements Parcelable {
    public int code;
    public String content;
    public String result;

    public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();

    public ResponseData() {
    }

    /**
     * Reads into this object in place, as an AIDL out parameter.
     */
    public void readFromParcel(Parcel in) {
        code = in.readInt();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(content);
    }
}
