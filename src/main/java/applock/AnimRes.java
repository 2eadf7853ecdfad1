/*
 * Holds animation identifiers as static int fields. Four of them are blank finals filled by the
 * static block, and the other three are constant expressions that the compiler copies into any
 * class that reads them.
 */
package applock;

public final class AnimRes {
    public static final int activity_close_enter = 2131034112;
    public static final int activity_close_exit = 2131034113;
    public static final int activity_open_enter;
    public static final int activity_open_exit;
    public static final int psui_delay;
    public static final int psui_shake;
    public static final int psui_shake_interpolator = 2131034121;

    static {
        // These four are not constant expressions, so they cannot serve as switch case labels.
        activity_open_enter = 2131034114;
        activity_open_exit = 2131034115;
        psui_delay = 2131034119;
        psui_shake = 2131034120;
    }
}
