/*
 * Exposes a JavaScript method under the name "QHShare" that shares content: it moves to the UI
 * thread, downloads a thumbnail while a loading dialog shows, then opens a share intent. One
 * lazily created instance holds the current Activity, which onCreate sets and onDestroy clears.
 * The two later steps, the five-argument share and showShareDialog, each do nothing unless that
 * Activity is set and not finishing. ShareRunnable and ShareDownloadCallback are given the module
 * itself along with the share arguments.
 */
package com.torsavio.xlocker.applock.react.modules.share;

import android.app.Activity;
import android.app.Dialog;

import applock.ShareIntentHelper;
import applock.ShareRunnable;
import applock.ShareDownloadCallback;
import applock.ApiClient;
import applock.ThemeHelper;
import applock.LoadingDialog;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;

/**
 * 分享的方法
 */

public class ShareModule extends BaseJavaModule {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ShareModule instance;

    private ShareModule() {
    }

    public static ShareModule getInstance() {
        if (instance == null) {
            synchronized (ShareModule.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new ShareModule();
                }
            }
        }
        return instance;
    }

    @Override
    public String getName() {
        return "QHShare";
    }

    /**
     * Must be called before sharing; while activity is null every share request is silently
     * dropped.
     */
    public void onCreate(Activity activity) {
        this.activity = activity;

    }

    public void onDestroy() {
        // Drops the reference so the module does not keep a destroyed Activity.
        activity = null;
    }

    @ReactMethod
    public void share(String title, String content, String iconUrl, String shareUrl, String themeName, String themeDesc, String jsFailedCallbackId) {
        // The work is posted to the UI thread because React methods are not called on it.
        Runnable r = new ShareRunnable(this, jsFailedCallbackId, title, content, iconUrl, shareUrl, themeName, themeDesc);
        UiThreadUtil.runOnUiThread(r);

    }

    private final String ACTION_SHARE_ACTIVITY = "ACTION_SHARE_ACTIVITY";

    public final void share(final String shareTitle, final String shareContent, final String fullShareUrl, final String themeName, final String iconUrl) {
        if (null != activity && !activity.isFinishing()) {
            // The dialog is handed to the download callback and is not dismissed here.
            final Dialog dialog = new LoadingDialog(activity);
            dialog.show();
            File file = new File(ThemeHelper.getThemeBufferDir() + "/");
            // download the thumbnail first, the callback continues the share
            ApiClient.getInstance().download(iconUrl, ThemeHelper.getThemeBufferDir(), "share_thumb.jpg", new ShareDownloadCallback(this, dialog, shareTitle, shareContent, fullShareUrl, themeName, iconUrl, file));
        }
    }

    public final void showShareDialog(final String shareTitle, final String shareContent, final String fullShareUrl, final String iconUrl, final String thumbImagePath, final String themeName, final String themeDesc) {
        if (null != activity && !activity.isFinishing()) {
            ShareIntentHelper.startShare(activity, shareTitle, shareContent, fullShareUrl, iconUrl, thumbImagePath, themeName, themeDesc);
        }
    }

    public Activity activity;

}
