package applock;

import android.content.Context;

import com.facebook.soloader.SoContextHelper;
import com.torsavio.xlocker.applock.support.AppLockApplication;

/**
 * Centralizes application context management.
 */
public class AppContext {

    private static Context context;

    /**
     * Returns the stored context once the application is ready, otherwise its application context.
     */
    public static Context getAppContext() {
        if (!AppLockApplication.isReady()) {
            return context.getApplicationContext();
        } else {
            return context;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
        AppSetup.init(getContext());
        SoContextHelper.setSoContext(c);
    }
}
