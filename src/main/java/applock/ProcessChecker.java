/*
 * Reads the current process name once, from the process command line. It then works out whether
 * this is the main process or the guard process by a case-insensitive comparison with fixed names.
 * Both checks return false until initProcessName reads a name.
 */
package applock;

import android.content.Context;
import android.util.Log;

/**
 * Utilities for working with process metadata.
 */
public class ProcessChecker {

    private static String processName = null;

    private static boolean mainProcess = false;
    private static boolean guardProcess = false;

    public static final String TAG = ProcessChecker.class.getSimpleName();

    public static void initProcessName(Context context) {
        // Once a name is read, later calls do nothing; a null read leaves processName null, so the
        // next call tries again.
        if (processName != null) {
            return;
        }
        processName = SystemUtils.readCmdline();
        Log.i(TAG, "runtime.process.name=" + processName);
        if (processName == null) {
            return;
        }
        mainProcess = processName.equalsIgnoreCase("com.torsavio.xlocker");
        guardProcess = processName.equalsIgnoreCase("com.torsavio.xlocker:AppLockGuard");
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static boolean isGuardProcess() {
        return guardProcess;
    }
}
