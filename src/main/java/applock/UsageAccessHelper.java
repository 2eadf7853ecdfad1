/*
 * Checks whether the app holds usage-stats access and helps the user grant it. hasUsageAccess and
 * checkUsageAccessState both call AppOpsManager.checkOpNoThrow by reflection for the
 * get_usage_stats op on this app's uid and package; isUsageAccessOk also accepts pre-Lollipop
 * releases and the devices matched in isSpecialRom. openUsageAccessSettings opens the system
 * usage-access screen, and showUsageGuide adds a full-screen guide view through a WindowManager.
 * The WindowManager and layout params are shared static state: a click on the guide removes it and
 * clears both, so the next guide fetches them again.
 */
package applock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torsavio.xlocker.R;

public class UsageAccessHelper {
    /**
     * Cached by getWindowManager and set back to null by GuideClickListener after it removes the
     * guide.
     */
    public static volatile WindowManager windowManager;
    public static volatile WindowManager.LayoutParams layoutParams;

    public static boolean hasUsageAccess(Context ctx) {
        boolean hasUsageStatePermission = false;
        if (DeviceInfo.isLollipopOrLater()) {
            if (ctx == null) {
                // On Lollipop and later a null context throws instead of returning false.
                throw new IllegalArgumentException("context can't be null when call isStatAccessPermissionSet(...)");
            }
            try {
                PackageManager packageManager = ctx.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
                Object appOpsManager = ctx.getSystemService(Context.APP_OPS_SERVICE);
                // A reflection failure, a missing package or a non-numeric result lands in the
                // catch and leaves false.
                Object opsResult = ReflectUtils.invokeMethod("android.app.AppOpsManager", "checkOpNoThrow", appOpsManager,
                        new Class[]{String.class, int.class, String.class}, "android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
                if (opsResult != null) {
                    // 0 is AppOpsManager.MODE_ALLOWED
                    hasUsageStatePermission = Integer.parseInt(opsResult.toString()) == 0;
                }
            } catch (Exception ignored) {

            }
        } else {
            // Below Lollipop the check is skipped and access counts as granted.
            hasUsageStatePermission = true;
        }
        return hasUsageStatePermission;
    }

    // Returns 1 when usage access is granted, 0 when denied, -1 when it can't be determined.
    public static int checkUsageAccessState() {
        // Catches Throwable, so errors such as a missing class also give -1; there is no version
        // check here.
        try {
            Context context = AppContext.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            Object opsResult = ReflectUtils.invokeMethod("android.app.AppOpsManager", "checkOpNoThrow", appOpsManager,
                    new Class[]{String.class, int.class, String.class}, "android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
            if (opsResult != null) {
                // A result of 0 gives 1; any other mode, such as MODE_DEFAULT (3), gives 0.
                return Integer.parseInt(opsResult.toString()) == 0 ? 1 : 0;
            }
            return -1;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Devices matched by these DeviceInfo checks count as having usage access without asking the
     * system.
     */
    public static boolean isSpecialRom() {
        return (DeviceInfo.isM2Note() || DeviceInfo.isFullAioOtfp()) || (DeviceInfo.isM1Note() ||
                DeviceInfo.isSamsungN9006() || DeviceInfo.isSpecialModelOnePro() || DeviceInfo.isFlyme());
    }

    public static boolean isUsageAccessOk(Context context) {
        // Short-circuits in this order, so the system query and its null-context check run only
        // when the first two tests fail.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP
                || isSpecialRom() || hasUsageAccess(context);
    }

    public static boolean openUsageAccessSettings(Context ctx) {
        boolean canOpen = true;
        try {
            // A null context opens nothing yet returns true; only an exception from startActivity,
            // such as no Activity for the action, gives false.
            if (ctx != null) {
                Intent usageAaccessIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                ctx.startActivity(usageAaccessIntent);
            }
        } catch (Exception e) {
            canOpen = false;
        }
        return canOpen;
    }

    public static void showUsageGuide() {
        WindowManager usageAccessWindowManager = getWindowManager(AppContext.getAppContext());
        final View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_apps_usage_guide, null, false);
        // A click removes the guide and resets the shared fields; a key press only removes it.
        view.setOnClickListener(new GuideClickListener(view));
        // Focusable in touch mode so the view can take the key events GuideKeyListener handles.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new GuideKeyListener(view));
        // Built once and reused until GuideClickListener clears them: full screen, anchored
        // top-left at 0,0.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            layoutParams.format = PixelFormat.RGBA_8888;
            // KitKat and later also get a translucent status bar.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.flags = flags;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.x = 0;
            layoutParams.y = 0;
        }
        // Each call inflates and adds a new view, so two calls without a click stack two guides.
        usageAccessWindowManager.addView(view, layoutParams);
    }

    private static WindowManager getWindowManager(Context ctx) {
        // Fetched from the given context on first use, then kept until cleared.
        if (windowManager == null) {
            windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
