/*
 * Groups process and device-admin helpers. They read this process's command line from procfs, find
 * a process name by pid, and request, check or remove device-admin rights for the fixed
 * AppLockDeviceAdminReceiver component in this package. The device-admin methods swallow every
 * Throwable, so a failure shows only as no dialog, a false result or no change.
 */
package applock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.R;

import java.io.Closeable;
import java.io.FileInputStream;
import java.util.List;

public final class SystemUtils {
    public static String readCmdline() {
        FileInputStream is = null;
        try {
            is = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Stops at the first zero byte, at end of stream (-1) or after 256 bytes. Because the
            // arguments in cmdline are separated by zero bytes, only the first argument is read.
            while ((b = is.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty file or a leading zero byte gives a length of 0, and the method returns
            // null.
            if (len > 0) {
                return new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            // The error is logged and the method returns null.
            ErrorLogger.logError(e);
        } finally {
            IoUtils3.closeQuietly((Closeable) is);
        }
        return null;
    }

    public static void requestDeviceAdmin(Activity activity, int requestCode) {
        //申请设备管理器
        try {
            ComponentName componentName = new ComponentName(
                    AppLockConstants2.getPackageName(),
                    "com.torsavio.xlocker.applock.guard.AppLockDeviceAdminReceiver");

            Intent local = new Intent();
            local.setAction("android.app.action.ADD_DEVICE_ADMIN");
            local.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            local.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    activity.getString(R.string.main_settings_general_defence_extra_explanation));

            // A requestCode of -1 starts the screen without asking for a result.
            if(requestCode != -1) {
                activity.startActivityForResult(local, requestCode);
            } else {
                activity.startActivity(local);
            }
        } catch(Throwable throwable) {
        }
    }

    public static boolean isDeviceAdminActive() {
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getAppContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName componentName = new ComponentName(
                    AppLockConstants2.getPackageName(),
                    "com.torsavio.xlocker.applock.guard.AppLockDeviceAdminReceiver");
            boolean active = dpm.isAdminActive(
                    componentName);
            return active;
        } catch(Throwable throwable) {
        }
        return false;
    }

    public static void removeDeviceAdmin() {
        try {
            ComponentName componentName = new ComponentName(
                    AppLockConstants2.getPackageName(),
                    "com.torsavio.xlocker.applock.guard.AppLockDeviceAdminReceiver");
            DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getAppContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
            dpm.removeActiveAdmin(componentName);
        }catch(Throwable throwable) {
        }
    }

    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        // Returns the first running process whose pid matches, or an empty string if none matches.
        for (ActivityManager.RunningAppProcessInfo info : pids) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    public static int getMyPid() {
        // Returns the pid of the calling process, which can be passed to getProcessNameByPid.
        return android.os.Process.myPid();
    }
}
