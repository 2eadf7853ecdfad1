/*
 * Shows the theme screen as a React Native root view that comes from a shared ReactHostManager,
 * and forwards the activity's lifecycle, results and back presses to the React instance manager.
 * On create, it sets a static plugin context and the share and browser modules, restarts the host
 * with the ThemeEntry bundle if the host is pending, and takes over the host's root view as its
 * content. onDestroy releases the same objects. With dev support on, the menu key opens dev
 * options and two R presses reload the JavaScript.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;

import applock.AdSettings;
import applock.AppContext;
import applock.DaemonHandler;
import applock.ReactBundleConfig;
import applock.ReactHostManager;
import applock.RnThemeRefreshRunnable;
import applock.RnThemeUpdateRunnable;
import applock.ReportFacade;

import com.facebook.ReactAppEnv;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.react.modules.WebViewModule.BrowserModule;
import com.torsavio.xlocker.applock.react.modules.share.ShareModule;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class RnThemeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {
    final private String simpleName = RnThemeActivity.class.getSimpleName();
    /**
     * Set by the first R key press and cleared by the second, which triggers a JS reload. A
     * runnable posted 200 ms after the first press also has access to it.
     */
    private boolean devMenuPending;
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;

    /**
     * Static setter for the pending flag, returning the value it stored so a caller can use it in
     * an expression.
     */
    public static boolean setDevMenuPending(RnThemeActivity activity, boolean pending) {
        activity.devMenuPending = pending;
        return pending;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static plugin context is set before the modules and React host start, and is cleared
        // again in onDestroy.
        ReactAppEnv.sPluginContext = AppContext.getContext();
        ShareModule.getInstance().onCreate(this);
        BrowserModule.getInstance().onCreate(this);
        // A pending host is torn down and started again on this activity with the ThemeEntry
        // bundle before its config and root view are read.
        if (ReactHostManager.getInstance().isPending()) {
            ReactHostManager.getInstance().destroy();
            ReactHostManager.getInstance().start(this, new ReactBundleConfig("ThemeEntry"));
        }
        applyThemeConfig(ReactHostManager.getInstance().getConfig());
        this.reactRootView = ReactHostManager.getInstance().getRootView();
        this.reactRootView.setBackgroundColor(getResources().getColor(R.color.common_bg_color_3));
        // Item 5005 is reported when the root view still has a parent at this point. Item 5006 is
        // reported only if this is also a fresh creation with no saved state.
        if (ReactHostManager.getInstance().getRootParent() != null) {
            ReportFacade.reportItemValue(5005, 1);
            if (savedInstanceState == null) {
                ReportFacade.reportItemValue(5006, 1);
            }
        }
        // The host's removeRootView runs before setContentView, because Android rejects adding a
        // view that already has a parent.
        ReactHostManager.getInstance().removeRootView();
        this.reactInstanceManager = ReactHostManager.getInstance().getReactInstanceManager();
        setContentView(this.reactRootView);
        // A refresh runnable is posted on the daemon handler 5 seconds after creation.
        DaemonHandler.postDaemonDelayed(new RnThemeRefreshRunnable(this), 5000);
        ReportFacade.reportItemValue(97, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.reactInstanceManager != null) {
            // The manager is null before it is taken in onCreate and again after onDestroy, so
            // host pause and resume are forwarded only while it is set.
            this.reactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareModule.getInstance().onDestroy();
        BrowserModule.getInstance().onDestory();
        // The root view is detached from the host and every reference here is dropped, so the
        // destroyed activity is not held through them.
        ReactHostManager.getInstance().detachRootView();
        this.reactRootView = null;
        this.reactInstanceManager = null;
        ReactAppEnv.sPluginContext = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.reactInstanceManager != null) {
            if (this.reactInstanceManager.getDevSupportManager().getDevSupportEnabled()) {
                // 82 is KeyEvent.KEYCODE_MENU, which opens the React dev options and consumes the
                // event.
                if (keyCode == 82) {
                    this.reactInstanceManager.showDevOptionsDialog();
                    return true;
                } else if (keyCode == 46 && !(getCurrentFocus() instanceof EditText)) {
                    if (this.devMenuPending) {
                        this.reactInstanceManager.getDevSupportManager().handleReloadJS();
                        this.devMenuPending = false;
                    } else {
                        this.devMenuPending = true;
                        new Handler().postDelayed(new RnThemeUpdateRunnable(this), 200);
                    }
                }
            }
        }
        // An R press is not consumed, so it still reaches the superclass.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (this.reactInstanceManager != null) {
            // Back goes to React first. React calls invokeDefaultOnBackPressed when it does not
            // handle the press itself.
            this.reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly rather than onBackPressed, which would send the press back to React
        // again.
        super.onBackPressed();
    }

    private void applyThemeConfig(AdSettings config) {
        if (config.isDebugMode() && Build.VERSION.SDK_INT >= 23) {
        }
    }
}
