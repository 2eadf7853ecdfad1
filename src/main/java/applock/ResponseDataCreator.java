/*
 * Parcelable creator for ResponseData: readResponseData reads an int code and then a string
 * content, so this order must match the order ResponseData writes them.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.applock.net.ResponseData;

public final class ResponseDataCreator implements Parcelable.Creator<ResponseData> {
    @Override
    public ResponseData createFromParcel(Parcel in) {
        return readResponseData(in);
    }

    @Override
    public ResponseData[] newArray(int size) {
        return newResponseArray(size);
    }

    public ResponseData readResponseData(Parcel in) {
        ResponseData response = new ResponseData();
        response.code = in.readInt();
        response.content = in.readString();
        return response;
    }

    public ResponseData[] newResponseArray(int size) {
        return new ResponseData[size];
    }
}
