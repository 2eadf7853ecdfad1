package com.torsavio.xlocker.applock.lockutils.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download request: the url, the target path and the task id. The id comes from the url alone,
 * so callers can find a task again from its url; it is also the id the worker and the manager use.
 */
public class DownloadTaskInfo implements Parcelable {

    private String url;
    private String filePath;
    private int taskId;
    private int type;

    public DownloadTaskInfo(String url, String filePath) {
        this(url, filePath, 0);
    }

    public DownloadTaskInfo(String url, String filePath, int type) {
        this.url = url;
        this.filePath = filePath;
        this.type = type;
        this.taskId = url == null ? -1 : url.hashCode();
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    public DownloadTaskInfo(Parcel in) {
        url = in.readString();
        filePath = in.readString();
        taskId = in.readInt();
        type = in.readInt();
    }

    public static final Creator<DownloadTaskInfo> CREATOR = new Creator<DownloadTaskInfo>() {
        @Override
        public DownloadTaskInfo createFromParcel(Parcel in) {
            return new DownloadTaskInfo(in);
        }

        @Override
        public DownloadTaskInfo[] newArray(int size) {
            return new DownloadTaskInfo[size];
        }
    };

    public int getId() {
        return taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeInt(taskId);
        dest.writeInt(type);
    }
}
