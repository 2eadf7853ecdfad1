package applock;

import android.content.Context;

/**
 * Reporting in the guard process: sends the status reports when the guard starts (each is sent
 * at most once per its period, see AppLockManager3).
 */
final class ReportingHelper {

    public void init(Context context) {
        AppLockManager3.getInstance().reportStatus();
        AppLockManager3.getInstance().reportNetStatus();
    }
}
