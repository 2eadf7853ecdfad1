/*
 * Owns the single React instance manager and root view, built from an AdSettings config.
 * startIfNeeded builds them only when no instance exists. startReactApp stores the config first
 * because createReactInstanceManager reads it, then starts the component named by getAppId.
 * destroy tears the instance down, removes the root view from its parent and clears the config, so
 * the next start builds afresh.
 */
package applock;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;

import java.util.List;

public class ReactHostManager {
    private final String TAG = ReactHostManager.class.getSimpleName();
    public volatile static ReactHostManager instance;
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView rootView = null;
    /**
     * This is the initial lifecycle state handed to each new React instance manager.
     */
    LifecycleState lifecycleState = LifecycleState.BEFORE_RESUME;
    private AdSettings config;

    /**
     * Stays true until the first startReactApp call, and destroy does not set it back.
     */
    private boolean pendingStart = true;

    private ReactHostManager() {

    }

    public static ReactHostManager getInstance() {
        if (instance == null) {
            synchronized (BundleUpdater.class) {
                if (instance == null) {
                    instance = new ReactHostManager();
                }
            }
        }
        return instance;
    }

    public void start(Activity activity, AdSettings config) {
        startIfNeeded(activity, config, null);
    }

    public void startIfNeeded(Activity activity, AdSettings config, Bundle bundle) {
        if (reactInstanceManager == null) {
            startReactApp(activity, config, bundle);
        }
    }

    /**
     * Builds a new instance even if one already exists, so callers that want reuse go through
     * startIfNeeded.
     */
    public void startReactApp(Activity activity, AdSettings config, Bundle bundle) {
        this.config = config;
        reactInstanceManager = createReactInstanceManager();

        rootView = new ReactRootView(activity);
        pendingStart = false;
        rootView.startReactApplication(reactInstanceManager, config.getAppId(), bundle);
    }

    public AdSettings getConfig() {
        return config;
    }

    public ReactRootView getRootView() {
        return rootView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    private ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                .setApplication(config.getContext())
                .setJSMainModuleName(config.getPlacementId())
                .setUseDeveloperSupport(config.isDebugMode())
                .setInitialLifecycleState(lifecycleState);

        // The raw list is cast element by element, so any entry that is not a ReactPackage throws
        // ClassCastException here.
        for (com.facebook.react.ReactPackage reactPackage : (List<ReactPackage>) config.getSkinList()) {
            builder.addPackage(reactPackage);
        }

        // A non-null path loads the bundle from that file. Otherwise getUserId names a packaged
        // asset.
        String locale = config.getLocale();
        if (locale != null) {
            builder.setJSBundleFile(locale);
        } else {
            builder.setBundleAssetName(config.getUserId());
        }
        return builder.build();
    }

    public void destroy() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        if (rootView != null) {
            detachRootView();
            rootView = null;
        }
        config = null;
    }

    public void detachRootView() {
        removeRootView();
    }


    public void removeRootView() {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                // Removal errors are ignored so that teardown can continue.
                try {
                    ((ViewGroup) parent).removeView(getRootView());
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }



    public ViewParent getRootParent() {
        return rootView == null ? null : rootView.getParent();
    }

    public boolean isPending() {
        return pendingStart;
    }
}
