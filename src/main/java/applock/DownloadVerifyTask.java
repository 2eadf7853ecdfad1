/*
 * Verifies a finished theme download by MD5, extracts it into the theme directory and reports the
 * result through the receiver's progress event. After a successful extraction, the theme is added
 * to ThemeInfoCache and ThemeStyleCache under its id.
 */
package applock;

import java.io.File;

class DownloadVerifyTask implements Runnable {
    final DownloadProgressReceiver receiver;
    final ThemeDetail task;
    final int taskId;

    DownloadVerifyTask(DownloadProgressReceiver receiver, ThemeDetail task, int taskId) {
        this.receiver = receiver;
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        int errCode = 0;
        String downloadPath = ThemeHelper.getThemeBufferDir() + "/" + task.name;
        String fileMd5 = CryptoUtils2.md5OfPath(downloadPath);
        if (fileMd5 == null || !fileMd5.equalsIgnoreCase(task.urlMd5)) {
            // A mismatch or an unreadable file reports 99 with errCode 2 and leaves the file in
            // place.
            receiver.sendProgressEvent(taskId, 99, false, 2);
        } else {
            boolean result = ThemeExtractor.extract(downloadPath, new File(ThemeHelper.getThemeDir()));
            if (result) {
                ThemeInfoCache.getInstance().putEntry(task.id, ThemeInfo.fromThemeDetail(task));
                ThemeStyleCache.getInstance().putEntry(task.id, new UserThemeRef(task.id, task.time));
            }
            // Once the MD5 matches, the archive is deleted whether or not extraction worked.
            receiver.sendProgressEvent(taskId, 100, result, result ? errCode : 3);
            File file = new File(downloadPath);
            file.delete();
        }
    }
}
