/*
 * Maps color names to int identifiers through static fields of one final class. Most are constant
 * expressions that the compiler copies into every reading class. The six psui fields left blank
 * here get their values only when the static block runs, so reading one of them first triggers
 * this class's initialization, and each read sees the value held in this class.
 */
package applock;

public final class ColorRes {
    public static final int common_bg_color_2 = 2131361792;
    public static final int common_bg_color_3 = 2131361793;
    public static final int common_bg_color_4 = 2131361794;
    public static final int common_bg_green = 2131361795;
    public static final int common_bg_white = 2131361796;
    public static final int common_blue = 2131361797;
    public static final int common_dlg_bar_divider = 2131361798;
    public static final int common_font_color_1 = 2131361799;
    public static final int common_font_color_10 = 2131361800;
    public static final int common_font_color_11 = 2131361801;
    public static final int common_font_color_12 = 2131361802;
    public static final int common_font_color_14 = 2131361803;
    public static final int common_font_color_2 = 2131361804;
    public static final int common_font_color_3 = 2131361805;
    public static final int common_font_color_4 = 2131361806;
    public static final int common_font_color_5 = 2131361807;
    public static final int common_font_color_6 = 2131361808;
    public static final int common_font_color_7 = 2131361809;
    public static final int common_font_color_9 = 2131361810;
    /**
     * Fields are ordered by name, not by value. This selector is 2131361876, while its neighbours
     * are 2131361810 and 2131361811, so no value can be worked out from a nearby line.
     */
    public static final int common_font_color_selector_2 = 2131361876;
    public static final int common_grey_color1 = 2131361811;
    public static final int common_list_row_divider = 2131361812;
    public static final int common_list_row_pressed = 2131361813;
    public static final int common_transparent = 2131361814;
    public static final int psui_bg_gray3;
    public static final int psui_dark = 2131361856;
    public static final int psui_forget_pressed = 2131361857;
    public static final int psui_grey;
    public static final int psui_pattern_number_normal;
    public static final int psui_pattern_number_pressed;
    public static final int psui_red;
    public static final int psui_spinner_divider = 2131361862;
    public static final int psui_spinner_pressed = 2131361863;
    public static final int psui_tx_2 = 2131361864;
    public static final int psui_tx_3 = 2131361865;
    public static final int psui_tx_5 = 2131361866;
    public static final int psui_white;

    static {
        // Each blank final must be assigned exactly once in this block. A missing or repeated
        // assignment fails compilation.
        psui_bg_gray3 = 2131361855;
        psui_grey = 2131361858;
        psui_pattern_number_normal = 2131361859;
        psui_pattern_number_pressed = 2131361860;
        psui_red = 2131361861;
        psui_white = 2131361867;
    }
}
