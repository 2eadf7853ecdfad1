/*
 * Service that, when created, tries to run in the foreground, starts FakeService and initializes
 * AppLockBootstrap. It returns an AppLockPlugin binder only for binds with the matching action,
 * creates that plugin on the first such bind, and releases it when the service is destroyed.
 */
package com.torsavio.xlocker.applock.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import applock.AppLockPlugin;
import applock.AppLockBootstrap;
import applock.AppContext;

public class AppLockGuardService extends Service {
    private static final String TAG = "AppLockGuardService";

    private AppLockPlugin plugin;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If startForeground throws, the error is caught and logged, so onCreate still starts
            // FakeService and runs the bootstrap init.
            startForeground(1, new Notification());
        } catch (Throwable e) {
            Log.e(TAG, "ghs: s.f." + e.getMessage(), e);
        }
        startService(new Intent(this, FakeService.class));
        AppLockBootstrap.getInstance().init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            plugin.release();
            plugin = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without promising a new onStartCommand call.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Comparing from the constant side means an intent with a null action returns null instead
        // of throwing.
        if (!"com.torsavio.xlocker.guard.binder".equals(intent.getAction())) {
            return null;
        }
        // Created on the first matching bind and reused by later binds until onDestroy releases
        // it.
        if (plugin == null) {
            plugin = new AppLockPlugin(AppContext.getAppContext());
        }
        return plugin;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
