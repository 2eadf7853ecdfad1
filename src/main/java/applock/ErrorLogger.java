/*
 * Error-logging hook whose only method ignores its argument, so calls to it have no effect.
 */
package applock;

public class ErrorLogger {

    @Deprecated
    public static void logError(Throwable e) {
    }
}
