/*
 * Single shared React module, exposed as "BrowserModule", that opens URLs through whichever
 * Activity was last passed to onCreate. onDestory drops that reference, so later calls open
 * nothing.
 */
package com.torsavio.xlocker.applock.react.modules.WebViewModule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BrowserModule extends BaseJavaModule {

    private Activity activity;

    @Override
    public String getName() {
        return "BrowserModule";
    }

    /**
     * The constructor is private, so getInstance, with double-checked locking on the volatile
     * field, is the only way to get the module.
     */
    private BrowserModule() {

    }

    private volatile static BrowserModule instance;

    public static BrowserModule getInstance() {
        if (instance == null) {
            synchronized (BrowserModule.class) {
                if (instance == null) {
                    instance = new BrowserModule();
                }
            }
        }
        return instance;
    }

    /**
     * Opens url in the system's browser from the held Activity. Nothing opens while no Activity is
     * held.
     */
    @ReactMethod
    public void startBrowserActivity(String url, String title, boolean showBar, boolean showShare, boolean show) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * A later call replaces the held Activity, and the reference is kept until onDestory clears
     * it.
     */
    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onDestory() {
        activity = null;
    }
}
