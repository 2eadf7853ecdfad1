/*
 * Sends user feedback as one GET request. Its query string carries the text, contact details, SDK
 * level, plugin version and an MD5 check value. UploadCallback handles the response asynchronously
 * and reports to the given ResultCallback on the main thread.
 */
package applock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles sending user feedback to the remote service.
 */
public class FeedbackSender {

    public static void sendFeedback(String text, String contact, String model,
            String[] imageKeys, String[] blurKeys,
            ResultCallback callback) {
        String uri = "http://feedback.example/" + "/care/upload";
        String name = getAppName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("project", name);
        params.put("tag", "feedback");
        // The check value is the MD5 hex of the app label, the trimmed text and a fixed suffix,
        // joined with no separators.
        params.put("verify", CryptoUtils2.md5HexOfString(name + text.trim() + "clientfeedback"));
        params.put("content", text.trim());
        // The contact argument is sent as "umsg", and the trimmed model argument is sent as
        // "contact".
        params.put("umsg", contact);
        params.put("contact", model.trim());
        params.put("sys", String.valueOf(Build.VERSION.SDK_INT));
        params.put("ver", AppVersionUtils.getPluginVersion());

        StringBuilder builder = new StringBuilder();
        builder.append("?");
        // HashMap iteration order is unspecified, so the parameter order in the URL can vary; each
        // value is percent-encoded by Uri.encode.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            builder.append("&");
        }
        // Removes the trailing ampersand; the map always holds eight entries here, so a trailing
        // ampersand always exists.
        builder.deleteCharAt(builder.length() - 1);
        String urlParam = builder.toString();
        ApiClient.getInstance().getAsync(uri + urlParam, new UploadCallback(callback));
    }

    public static void sendFeedback(String text, String contact, String model, ResultCallback callback) {
        sendFeedback(text, contact, model, null, null, callback);
    }

    private static String getAppName() {
        // Fixed fallback label, used when the package lookup fails.
        String name = "XLocker";
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(AppContext.getContext().getPackageName(),
                    0);
            name = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // intentionally empty
        }

        return name;
    }

}
