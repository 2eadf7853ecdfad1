/*
 * Starts the share activity with an explicit intent built from the given texts, paths and URLs.
 * Each optional value becomes an extra only when it is non-empty, so the receiving activity sees a
 * missing key instead of an empty string. Any exception while building or starting the intent is
 * caught and ignored, so the caller is not told when no activity started.
 */
package applock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ShareIntentHelper {
    public static void startShare(Context context, String title, String text, String imagePath, String url, String title4Wb, String imagePath4Wb, String imageUrl) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addFlags(268435456);
            // This overload takes the package from the given context, so the activity is looked up
            // in the caller's own package.
            intent.setClassName(context, "com.torsavio.xlocker.share.ShareActivity");
            intent.putExtra("KEY_CALLER", AppConstants.CHECK_WINDOW_HOUR);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("KEY_TITLE", title);
            }
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("KEY_DESCRIPTION", text);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                intent.putExtra("KEY_IMAGE_PATH", imagePath);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                intent.putExtra("KEY_IMAGE_URL", imageUrl);
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("KEY_URL", url);
            }
            if (!TextUtils.isEmpty(title4Wb)) {
                intent.putExtra("KEY_TITLE_FOR_WEIBO", title4Wb);
            }
            if (!TextUtils.isEmpty(imagePath4Wb)) {
                intent.putExtra("KEY_IMAGE_PATH_FOR_WEIBO", imagePath4Wb);
            }
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
