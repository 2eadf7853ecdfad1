/*
 * Holds three fixed int ids; common_dialog here has a different value from
 * CommonLayoutIds.common_dialog.
 */
package applock;

public final class CommonAttrIds {
    public static final int Scrollbar = 2131427342;
    public static final int common_dialog = 2131427328;
    public static final int common_divider_line = 2131427329;
}
