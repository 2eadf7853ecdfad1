package com.torsavio.xlocker.applock.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by AppLockGuardService right after its startForeground: it takes the same notification
 * id and removes it, so the guard stays in the foreground without a visible notification.
 */
public class FakeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            startForeground(1, new Notification());
            stopForeground(true);
        } catch (Throwable e) {
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
