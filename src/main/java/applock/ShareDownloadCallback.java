/*
 * Receives the result of downloading a share image into file. Success posts a ShareDialogRunnable
 * to the main thread with the file's absolute path, so the dialog and share UI are handled there.
 * An error dismisses the dialog, deletes the target file if it exists, and shows a short
 * network-error toast.
 */
package applock;

import android.app.Dialog;
import android.widget.Toast;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.react.modules.share.ShareModule;

import java.io.File;

public class ShareDownloadCallback implements ResultCallback {

    final ShareModule module;
    final Dialog dialog;
    final String title;
    final String description;
    final String url;
    final String weiboTitle;
    final String imageUrl;
    final File file;

    public ShareDownloadCallback(ShareModule module, Dialog dialog, String title, String description, String url, String weiboTitle,
            String imageUrl, File file) {
        this.module = module;
        this.dialog = dialog;
        this.title = title;
        this.description = description;
        this.url = url;
        this.weiboTitle = weiboTitle;
        this.imageUrl = imageUrl;
        this.file = file;
    }

    @Override
    public void onSuccess(Object obj) {
        onFileDownloaded((File) obj);
    }

    /**
     * The parameter shadows the field and is the file handed back by the download. A null result
     * would throw here.
     */
    public void onFileDownloaded(File file) {
        String absolutePath = file.getAbsolutePath();
        DaemonHandler.postMain(new ShareDialogRunnable(this, absolutePath));
    }


    @Override
    public void onError(int errorType, Exception e) {
        dialog.dismiss();
        if (file.exists()) {
            file.delete();
        }
        // The toast uses the application context, so it does not depend on an activity still being
        // alive.
        Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

}
