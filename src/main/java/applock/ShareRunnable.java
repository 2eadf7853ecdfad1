/*
 * Deferred share action that runs only while the module's activity exists and is not finishing.
 * Without an image URL it opens the share dialog with local image paths. With a URL it calls
 * module.share, which takes the URL in place of the local paths.
 */
package applock;

import android.text.TextUtils;

import com.torsavio.xlocker.applock.react.modules.share.ShareModule;

public class ShareRunnable implements Runnable {

    final ShareModule module;
    final String imageUrl;
    final String title;
    final String description;
    final String imagePath;
    final String url;
    final String weiboTitle;
    final String weiboImagePath;


    public ShareRunnable(ShareModule module, String imageUrl, String title, String description, String imagePath, String url, String weiboTitle, String weiboImagePath) {
        this.module = module;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
        this.url = url;
        this.weiboTitle = weiboTitle;
        this.weiboImagePath = weiboImagePath;
    }

    public void run() {
        // If the activity is null or finishing, run does nothing, and no dialog is shown for a
        // screen that is closing.
        if (module.activity != null && !module.activity.isFinishing()) {
            if (TextUtils.isEmpty(imageUrl)) {
                module.showShareDialog(title, description, imagePath, url, weiboTitle, weiboImagePath, imageUrl);
            } else {
                module.share(title, description, url, weiboTitle, imageUrl);
            }
        }
    }

}
