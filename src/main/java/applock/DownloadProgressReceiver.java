/*
 * Turns download broadcasts into "DownLoadModule" device events for JavaScript, using
 * DownLoadModule's taskMap and progressMap as shared state. Progress broadcasts with code 200 are
 * sent on only when the whole percent changes. A finished download is handed to DownloadVerifyTask
 * on the daemon handler, which sends the final 100 or failure event through sendProgressEvent.
 * Codes 1 and 11 clear the task's entries and emit errCode 1.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;
import com.torsavio.xlocker.applock.react.modules.downloadModule.DownLoadModule;

import java.io.File;

public class DownloadProgressReceiver extends BroadcastReceiver {
    final DownLoadModule downloadModule;

    private DownloadProgressReceiver(DownLoadModule module) {
        this.downloadModule = module;
    }

    public DownloadProgressReceiver(DownLoadModule module, DownloadStartCallback startCallback) {
        this(module);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("Action_Download.com.mars.xlocker".equals(intent.getAction())) {
            // A missing code defaults to 0, which matches no branch, so the broadcast is ignored.
            int code = intent.getIntExtra("RESULT_DOWNLOAD_CODE", 0);
            if (code == 200) {
                ProgressInfo progressInfo = intent.getParcelableExtra("UPDATE_DOWNLOAD_INFO");
                if (progressInfo != null && progressInfo.lastBytes > 0) {
                    // For example, totalBytes 512 and lastBytes 1024 give 50. The lastBytes > 0
                    // check above prevents division by zero.
                    int percent = (int) (progressInfo.totalBytes * 100 / progressInfo.lastBytes);
                    Integer preValue = downloadModule.progressMap.get(progressInfo.status);
                    // Repeated percents are skipped except 100, so a completion is not dropped as
                    // a duplicate.
                    if (percent != 100) {
                        if (preValue != null && preValue == percent) {
                            return;
                        }
                    }

                    // The info's status field serves as the map key here and is passed on as the
                    // task id.
                    downloadModule.progressMap.put(progressInfo.status, percent);
                    if (progressInfo.totalBytes == progressInfo.lastBytes && progressInfo.lastBytes > 0) {
                        handleDownloadComplete(progressInfo.status);
                    } else {
                        int percent2 = percent;
                        // A computed 100 that is not a completed transfer is capped at 99, leaving
                        // 100 for the verify task's final event.
                        if (percent == 100) {
                            percent2 = 99;
                        }
                        sendProgressEvent(progressInfo.status, percent2, true, 0);
                    }
                }
            } else if (code == 1 || code == 11) {
                DownloadTaskInfo downloadTaskInfo = intent.getParcelableExtra("UPDATE_DOWNLOAD_INFO");
                if (downloadTaskInfo != null) {
                    downloadModule.taskMap.remove(downloadTaskInfo.getTaskId());
                    downloadModule.progressMap.remove(downloadTaskInfo.getTaskId());
                    sendProgressEvent(downloadTaskInfo.getTaskId(), 0, false, 1);
                }
            }
        }
    }

    /**
     * Event fields are taskId, succeed, errCode and progress. The errCode values are 0 for
     * success, 1 for a failed download, 2 for an MD5 mismatch and 3 for a failed extraction.
     */
    protected void sendProgressEvent(int taskId, int percent, boolean succeed, int errCode) {
        WritableMap eventMap = Arguments.createMap();
        eventMap.putInt("taskId", taskId);
        eventMap.putBoolean("succeed", succeed);
        eventMap.putInt("errCode", errCode);
        eventMap.putInt("progress", percent);
        downloadModule.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("DownLoadModule", eventMap);
    }

    /**
     * Only ThemeDetail tasks are verified. If the downloaded file is missing, the maps are left
     * unchanged and no event is sent.
     */
    protected void handleDownloadComplete(int taskId) {
        Object object = downloadModule.taskMap.get(taskId);
        if (object != null && object instanceof ThemeDetail) {
            ThemeDetail task = (ThemeDetail) object;
            File file = new File(ThemeHelper.getThemeBufferDir() + "/" + task.name);
            if (!file.exists()) {
                return;
            }
            downloadModule.taskMap.remove(taskId);
            downloadModule.progressMap.remove(taskId);
            // The MD5 check and extraction run through DaemonHandler instead of inside onReceive.
            DaemonHandler.postDaemon(new DownloadVerifyTask(this, task, taskId));
        }
    }
}
