/*
 * Parcelable record of a category, count, ratio, text content, timestamp and flag, written and
 * read back one field at a time in the same order.
 */
package com.torsavio.xlocker.applock.report;

import android.os.Parcel;
import android.os.Parcelable;

import applock.RecordWapperCreator;

public class RecordWapper implements Parcelable {
    public final int category;
    public int count;
    public float ratio;
    public String content;

    public long timestamp;
    public int flag = 0;

    /**
     * Reads must follow exactly the order writeToParcel uses (int, int, float, String, long, int);
     * swapping two reads would shift every later value.
     */
    public RecordWapper(Parcel in) {
        category = in.readInt();
        count = in.readInt();
        ratio = in.readFloat();
        content = in.readString();
        timestamp = in.readLong();
        flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeInt(count);
        dest.writeFloat(ratio);
        // Null content is written as "", so a record that passes through a parcel comes back with
        // "" rather than null.
        dest.writeString(content == null ? "" : content);
        dest.writeLong(timestamp);
        dest.writeInt(flag);
    }

    public static final Parcelable.Creator CREATOR = new RecordWapperCreator();
}
