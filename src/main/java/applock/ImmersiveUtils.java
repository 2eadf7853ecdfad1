package applock;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Translucent status bar. Pages that draw under it keep a CommonImmersiveView, tagged
 * "common_immersive_tag", as a placeholder of the status bar's height.
 */
public class ImmersiveUtils {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void apply(Window window) {
        if (window == null || !isSupported()) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The placeholder shows only where the status bar is translucent. A page without one passes
     * null.
     */
    public static void apply(View placeholder) {
        if (placeholder == null) {
            return;
        }
        placeholder.setVisibility(isSupported() ? View.VISIBLE : View.GONE);
    }
}
