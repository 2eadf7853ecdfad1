/*
 * Process-wide entry point for downloads: a lazily created singleton that hands requests to the
 * IDownload interface found for DownloadServiceImpl and logs any failure instead of throwing.
 */
package applock;

public class DownloadManager2 {
    private static volatile DownloadManager2 instance;
    private final IDownload downloadService = DownloadStub
            .asInterface(BinderLocator.getBinder(DownloadServiceImpl.class));

    public static DownloadManager2 getInstance() {
        // Double-checked locking with the volatile field means only one instance is created, and
        // the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    private DownloadManager2() {
    }

    public void download(String url, String target, boolean append, IAjaxCallBack callBack) {
        try {
            downloadService.download(url, target, append, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
