/*
 * Defines one string constant that holds the hour 20 as text.
 */
package applock;

public class AppConstants {
    public static final String CHECK_WINDOW_HOUR = String.valueOf(20);
}
