/*
 * Names fixed int color ids as compile-time constants, so callers get the literal values inlined
 * and must be recompiled if a value changes.
 */
package applock;

public final class CommonColorIds {
    /**
     * Values rise by one in the text order of the names, so common_font_color_10 through _14 come
     * before common_font_color_2.
     */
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
    /**
     * No constant exists for font colors 8 or 13.
     */
    public static final int common_font_color_9 = 2131361810;
    public static final int common_grey_color1 = 2131361811;
    public static final int common_list_row_divider = 2131361812;
    public static final int common_list_row_pressed = 2131361813;
    public static final int common_transparent = 2131361814;
    /**
     * The selector breaks the run: it sits 62 past common_transparent rather than next to it.
     */
    public static final int common_font_color_selector_2 = 2131361876;
}
