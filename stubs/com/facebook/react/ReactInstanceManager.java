// Stand-in for React Native (a JS runtime and renderer that cannot run here): the instance manager.
// No JS runs, so there is never a current ReactContext, and a back press goes straight to the
// host's default handling.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactInstanceManager {
    private final DevSupportManager devSupportManager;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    private ReactInstanceManager(final boolean useDeveloperSupport) {
        this.devSupportManager = new DevSupportManager() {
            public boolean getDevSupportEnabled() {
                return useDeveloperSupport;
            }

            public void handleReloadJS() {
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public ReactContext getCurrentReactContext() {
        return null;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    /**
     * Does nothing in this stub, where React Native would open its developer menu.
     */
    public void showDevOptionsDialog() {
    }

    public void onHostPause() {
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
    }

    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        backBtnHandler = null;
    }

    public static class Builder {
        private boolean useDeveloperSupport;

        public Builder setApplication(Context application) {
            return this;
        }

        public Builder setJSMainModuleName(String name) {
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            this.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            return this;
        }

        public Builder setJSBundleFile(String file) {
            return this;
        }

        public Builder setBundleAssetName(String name) {
            return this;
        }

        /**
         * Builds with no checks, and keeps only the developer support flag from the settings;
         * React Native's builder requires the application to be set.
         */
        public ReactInstanceManager build() {
            return new ReactInstanceManager(useDeveloperSupport);
        }
    }
}
