/*
 * Starts a theme download once its details arrive and settles the JavaScript promise through
 * DownLoadModule.offer. A null result rejects with "-2".
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.react.modules.downloadModule.DownLoadModule;

import java.io.File;

public class DownloadStartCallback implements ResultCallback {
    final DownLoadModule module;
    final Promise promise;

    public DownloadStartCallback(DownLoadModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object o) {
        handleTaskInfo((ThemeDetail) o);
    }

    public void handleTaskInfo(ThemeDetail taskInfo) {
        if (taskInfo == null) {
            promise.reject("-2", "empty res");
        } else {
            DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskInfo.urlA, null);
            int taskId = downloadTaskInfo.getTaskId();
            // The task id is derived from the download URL, so starting the same theme again
            // cancels the earlier transfer first.
            DownloadManager.getInstance().cancel(taskId);
            String downloadDir = ThemeHelper.getThemeBufferDir() + "/";
            File file = new File(downloadDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = downloadDir + taskInfo.name;
            // The task is registered before offer so that DownloadProgressReceiver can find the
            // ThemeDetail when the transfer finishes. The bufferDir/name path matches what the
            // receiver and DownloadVerifyTask read.
            module.taskMap.put(taskId, taskInfo);
            module.offer(taskInfo.urlA, filePath, promise);
        }
    }

    @Override
    public void onError(int code, Exception e) {
        promise.reject("" + code, e.toString());
    }
}
