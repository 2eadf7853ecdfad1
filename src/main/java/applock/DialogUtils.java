package applock;

import android.app.Dialog;

public class DialogUtils {

    /**
     * Closes a dialog that may be null or no longer showing. The window may already be gone when
     * the activity has died, so that error is swallowed.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Throwable e) {
        }
    }
}
