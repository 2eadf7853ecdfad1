/*
 * Names fixed int dimension ids as compile-time constants that callers inline.
 */
package applock;

public final class CommonDimenIds {
    /**
     * Listing order is by name, not value: the four font sizes below hold the lowest values, and
     * the value just after common_font_size_f has no name here.
     */
    public static final int common_btn_bar2_height = 2131296261;
    public static final int common_btn_bar_height = 2131296262;
    public static final int common_dialog_bg_radius = 2131296263;
    public static final int common_dimen_64dp = 2131296264;
    public static final int common_divider_width = 2131296265;
    public static final int common_edit_height = 2131296266;
    public static final int common_font_size_c = 2131296256;
    public static final int common_font_size_d = 2131296257;
    public static final int common_font_size_e = 2131296258;
    public static final int common_font_size_f = 2131296259;
    public static final int common_list_row_height_1 = 2131296267;
    public static final int common_list_row_height_3 = 2131296268;
    public static final int common_list_row_padding_lr = 2131296269;
    public static final int common_pop_bg_radius = 2131296270;
    public static final int common_titlebar_content_height = 2131296271;
}
