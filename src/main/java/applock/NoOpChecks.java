/*
 * Both overloads ignore their arguments and always return false.
 */
package applock;

public class NoOpChecks {

    public static boolean checkAccess(String packageName, int uid, int ts, int rs) {
        return false;
    }

    public static boolean checkAccess(AppLockInfo app) {
        return false;
    }
}
