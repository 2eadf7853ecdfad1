/*
 * Service-side IDownload implementation that forwards download and cancel requests directly to a
 * single AjaxClient created with the application context.
 */
package applock;

public class DownloadServiceImpl extends DownloadStub {
    private final AjaxClient client;

    public DownloadServiceImpl() {
        client = new AjaxClient(AppContext.getContext());
    }

    @Override
    public void download(String url, String target, boolean append, IAjaxCallBack callback) {
        client.request(url, target, append, callback);
    }

    @Override
    public void cancel(String tag) {
        client.cancel(tag);
    }
}
