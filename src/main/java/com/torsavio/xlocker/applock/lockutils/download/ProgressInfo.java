/*
 * Carries a download's byte counts and status across Parcel boundaries, writing and reading the
 * fields in one fixed order.
 */
package com.torsavio.xlocker.applock.lockutils.download;

import android.os.Parcel;
import android.os.Parcelable;

import applock.ProgressInfoCreator;

public class ProgressInfo implements Parcelable {

    public long downloadedBytes = 0;
    public long totalBytes = 0;
    public long lastBytes = 0;
    public int status;

    public ProgressInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, three longs then the int; changing one side without
     * the other shifts every field after the change.
     */
    public ProgressInfo(Parcel in) {
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
        lastBytes = in.readLong();
        status = in.readInt();
    }

    public static final Creator CREATOR = new ProgressInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(lastBytes);
        dest.writeInt(status);
    }
}
