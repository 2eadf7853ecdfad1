/*
 * Lists dimension identifiers as static int fields. The two fields assigned in the static block
 * are not constant expressions, so unlike the rest they cannot label switch cases.
 */
package applock;

public final class DimenRes {
    public static final int common_btn_bar2_height = 2131296261;
    public static final int common_btn_bar_height = 2131296262;
    public static final int common_dialog_bg_radius = 2131296263;
    public static final int common_dimen_64dp = 2131296264;
    public static final int common_divider_width = 2131296265;
    public static final int common_edit_height = 2131296266;
    /**
     * The four font sizes hold the lowest values in the table, 2131296256 to 2131296259, even
     * though they are declared after the 2131296261 to 2131296271 run above them.
     */
    public static final int common_font_size_c = 2131296256;
    public static final int common_font_size_d = 2131296257;
    public static final int common_font_size_e = 2131296258;
    public static final int common_font_size_f = 2131296259;
    public static final int common_list_row_height_1 = 2131296267;
    public static final int common_list_row_height_3 = 2131296268;
    public static final int common_list_row_padding_lr = 2131296269;
    public static final int common_pop_bg_radius = 2131296270;
    public static final int common_titlebar_content_height = 2131296271;
    public static final int psui_number_del = 2131296334;
    public static final int psui_number_tip_margin = 2131296335;
    public static final int psui_pattern_number_text_size;
    public static final int psui_tip_info_font = 2131296337;
    public static final int psui_tip_info_margin_top = 2131296338;
    public static final int psui_tip_summary_font = 2131296339;
    public static final int psui_tip_summary_margin_bottom = 2131296340;
    public static final int psui_tip_summary_margin_top = 2131296341;
    public static final int psui_tip_view_height = 2131296342;
    public static final int psui_toast_padding;
    public static final int psui_tx_e = 2131296343;

    static {
        psui_pattern_number_text_size = 2131296336;
        // This fills the single gap at 2131296260, between common_font_size_f and
        // common_btn_bar2_height, despite its place among the psui names.
        psui_toast_padding = 2131296260;
    }
}
