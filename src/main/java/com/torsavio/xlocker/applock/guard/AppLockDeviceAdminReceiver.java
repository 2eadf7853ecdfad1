package com.torsavio.xlocker.applock.guard;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that self protection asks for (SystemUtils.requestDeviceAdmin). It uses no
 * policy: while it is active, Android does not let the app be uninstalled.
 */
public class AppLockDeviceAdminReceiver extends DeviceAdminReceiver {
}
