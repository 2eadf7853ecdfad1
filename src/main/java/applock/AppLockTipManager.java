/*
 * A lazily created singleton that handles unlock results. It caches two preference values at
 * construction. A successful unlock is recorded, and then either the face/fingerprint tip or the
 * lock-mode tip is chosen. Every attempt, successful or not, is passed to CapturePictureManager.
 */
package applock;

import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppLockDialogActivity;
import com.torsavio.xlocker.applock.ui.EvaluationGuideDialogActivity;

public class AppLockTipManager {

    private static AppLockTipManager instance;

    /**
     * Read only at construction and not changed in this class.
     */
    private int unlockToastCount;
    /**
     * Cached from preferences and set to true, together with the stored value, when the mode tip
     * is shown.
     */
    private boolean lockModeTipShown;

    /**
     * Creation is synchronized on the class so that concurrent first calls build one instance.
     */
    public static AppLockTipManager getInstance() {
        synchronized (AppLockTipManager.class) {
            if (instance == null) {
                instance = new AppLockTipManager();
            }
        }
        return instance;
    }

    /**
     * Needs AppContext to be ready before the first getInstance call.
     */
    private AppLockTipManager() {
        // Load configuration
        unlockToastCount = PrefsReader.getInt2(AppContext.getContext(), "unlock_succeed_toast_count", 0);
        lockModeTipShown = PrefsReader.getBoolean2(AppContext.getContext(), "lock_mode_tip", false);
    }

    /**
     * Success records the unlock. Face (1) or fingerprint (2) tips come only after the mode tip
     * was shown or a toast count exists. CapturePictureManager hears about every attempt.
     */
    public void onLockResult(String packageName, String activityName, int attemptCount, boolean isSuccess, int tipType) {
        if (isSuccess) {
            AppLockManager3.getInstance().recordUnlockedApp(packageName, activityName);
            if (lockModeTipShown || unlockToastCount > 0) {
                if (tipType == 1) {
                    EvaluationGuideDialogActivity.shouldShowFaceTip();
                } else if (tipType == 2) {
                    EvaluationGuideDialogActivity.shouldShowFingerprintTip();
                }
            } else {
                // Show the lock mode tip first
                showLockTip();
            }
        }
        CapturePictureManager.getInstance().onUnlockAttempt(packageName, attemptCount, isSuccess);
    }

    /**
     * Acts only in mode 1. In any other mode nothing is shown, the flag stays false, and the next
     * success tries again.
     */
    private void showLockTip() {
        if (AppLockManager3.getInstance().getMode() == 1) {
            Intent intent = new Intent(AppContext.getAppContext(), AppLockDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
            PrefsWriter.setBoolean(AppContext.getContext(), "lock_mode_tip", true);
            lockModeTipShown = true;
        }
    }
}
