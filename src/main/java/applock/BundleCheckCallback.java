/*
 * Handles the server's reply to the bundle version check started by BundleUpdater and decides
 * between ending the check and downloading a new bundle. It clears the updater's checking flag on
 * every path except the download path, where downloadBundle clears it itself. The check time is
 * saved when the server reports a nonzero errno or the builds already match, so no further check
 * happens that day. Null replies, JSON failures, a null version and request errors leave it
 * unsaved, so a later call may retry.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

class BundleCheckCallback implements ResultCallback {
    final BundleUpdater updater;

    BundleCheckCallback(BundleUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String responseString) {
        try {
            if (responseString == null) {
                updater.checking = false;
            } else {
                JSONObject r = new JSONObject(responseString);
                if (r.getInt("errno") != 0) {
                    updater.checking = false;
                    updater.saveCheckTime(System.currentTimeMillis());
                } else {
                    JSONObject data = r.getJSONObject("data");
                    ThemeVersion info = ThemeVersion.fromJson(data.toString());
                    if (info != null) {
                        ThemeVersion lastInfo = BundlePaths.getLocalBundleInfo();
                        // A local version that was never saved reads as "-1", so any server build
                        // then triggers a download.
                        if (lastInfo.buildVersion.equalsIgnoreCase(info.buildVersion)) {
                            // the bundle is the newest, no need to update
                            updater.checking = false;
                            updater.saveCheckTime(System.currentTimeMillis());
                        } else {
                            updater.downloadBundle(info);
                        }
                    } else {
                        updater.checking = false;
                    }
                }
            }
        } catch (JSONException e) {
            updater.checking = false;
        }
    }

    @Override
    public void onError(int code, Exception e) {
        updater.checking = false;
    }
}
