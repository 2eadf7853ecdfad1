/*
 * Main-thread step that runs after a share image downloads: it closes the progress dialog, then
 * opens the module's share dialog with the downloaded file's path.
 */
package applock;

class ShareDialogRunnable implements Runnable {
    final ShareDownloadCallback callback;
    final String imagePath;

    ShareDialogRunnable(ShareDownloadCallback callback, String imagePath) {
        this.callback = callback;
        this.imagePath = imagePath;
    }

    public void run() {
        callback.dialog.dismiss();
        // The same local path is passed as both the main image path and the alternate image path.
        callback.module.showShareDialog(callback.title, callback.description, imagePath, callback.url, callback.weiboTitle, imagePath, callback.imageUrl);
    }
}
