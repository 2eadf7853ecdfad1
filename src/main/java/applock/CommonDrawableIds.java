/*
 * Names fixed int drawable ids as compile-time constants in name order; values climb by one within
 * each block but jump between blocks, so a value cannot be worked out from a neighbour across a
 * gap.
 */
package applock;

public final class CommonDrawableIds {
    /**
     * First block: common_bar_btn_container through common_form_container_bg, 46 names on
     * consecutive values.
     */
    public static final int common_bar_btn_container = 2130837544;
    public static final int common_bar_btn_lb = 2130837545;
    public static final int common_bar_btn_rb = 2130837546;
    /**
     * Same name as CommonViewIds.common_bottom_bar_shadow but a different value, so the two
     * classes are not interchangeable.
     */
    public static final int common_bottom_bar_shadow = 2130837547;
    /**
     * Each of buttons 1 to 6 has a base, a disabled and a normal entry; only 1, 2 and 5 also have
     * a txt_color entry.
     */
    public static final int common_btn_1 = 2130837548;
    public static final int common_btn_1_disabled = 2130837549;
    public static final int common_btn_1_normal = 2130837550;
    public static final int common_btn_1_txt_color = 2130837551;
    public static final int common_btn_2 = 2130837552;
    public static final int common_btn_2_disabled = 2130837553;
    public static final int common_btn_2_normal = 2130837554;
    public static final int common_btn_2_txt_color = 2130837555;
    public static final int common_btn_3 = 2130837556;
    public static final int common_btn_3_disabled = 2130837557;
    public static final int common_btn_3_normal = 2130837558;
    public static final int common_btn_4 = 2130837559;
    public static final int common_btn_4_disabled = 2130837560;
    public static final int common_btn_4_normal = 2130837561;
    public static final int common_btn_5 = 2130837562;
    public static final int common_btn_5_disabled = 2130837563;
    public static final int common_btn_5_normal = 2130837564;
    public static final int common_btn_5_txt_color = 2130837565;
    public static final int common_btn_6 = 2130837566;
    public static final int common_btn_6_disabled = 2130837567;
    public static final int common_btn_6_normal = 2130837568;
    public static final int common_btn_close1 = 2130837569;
    /**
     * Checkbox 1 has checked, half-checked and unchecked entries, each with a disabled twin;
     * checkbox 3 has no half-checked pair.
     */
    public static final int common_checkbox1_checked = 2130837570;
    public static final int common_checkbox1_checked_disabled = 2130837571;
    public static final int common_checkbox1_halfchecked = 2130837572;
    public static final int common_checkbox1_halfchecked_disabled = 2130837573;
    public static final int common_checkbox1_unchecked = 2130837574;
    public static final int common_checkbox1_unchecked_disabled = 2130837575;
    public static final int common_checkbox3_checked = 2130837576;
    public static final int common_checkbox3_checked_disabled = 2130837577;
    public static final int common_checkbox3_unchecked = 2130837578;
    public static final int common_checkbox3_unchecked_disabled = 2130837579;
    /**
     * common_close1_normal and _pressed sit apart from common_btn_close1 because of name order,
     * not value.
     */
    public static final int common_close1_normal = 2130837580;
    public static final int common_close1_pressed = 2130837581;
    public static final int common_dialog_list_row = 2130837582;
    public static final int common_dialog_shape = 2130837583;
    public static final int common_dialog_title_icon = 2130837584;
    public static final int common_dialog_title_shape = 2130837585;
    public static final int common_edit1_clear = 2130837586;
    public static final int common_edit_psw_eye = 2130837587;
    public static final int common_edittext_1 = 2130837588;
    public static final int common_form_container_bg = 2130837589;
    /**
     * Second block starts here, 23 values after common_form_container_bg; the icon numbers are not
     * consecutive, so only the listed ones exist.
     */
    public static final int common_icon1 = 2130837612;
    public static final int common_icon13 = 2130837613;
    public static final int common_icon15 = 2130837614;
    public static final int common_icon16 = 2130837615;
    public static final int common_icon17 = 2130837616;
    public static final int common_icon19 = 2130837617;
    public static final int common_icon21 = 2130837618;
    public static final int common_icon29 = 2130837619;
    /**
     * common_list_row1 also appears in CommonLayoutIds with another value.
     */
    public static final int common_list_row1 = 2130837620;
    public static final int common_list_row1_b = 2130837621;
    /**
     * The frame entries b, t and tb each come with normal and pressed variants.
     */
    public static final int common_list_row1_frame_b = 2130837622;
    public static final int common_list_row1_frame_b_normal = 2130837623;
    public static final int common_list_row1_frame_b_pressed = 2130837624;
    public static final int common_list_row1_frame_t = 2130837625;
    public static final int common_list_row1_frame_t_normal = 2130837626;
    public static final int common_list_row1_frame_t_pressed = 2130837627;
    public static final int common_list_row1_frame_tb = 2130837628;
    public static final int common_list_row1_frame_tb_normal = 2130837629;
    public static final int common_list_row1_frame_tb_pressed = 2130837630;
    public static final int common_list_row1_t = 2130837631;
    /**
     * The loading drawables come as an inside and an outside pair.
     */
    public static final int common_loading_inside = 2130837632;
    public static final int common_loading_outside = 2130837633;
    /**
     * Third block: 21 values after common_loading_outside, running by one through common_toast_bg.
     */
    public static final int common_popup_bg = 2130837654;
    /**
     * common_progress_bar_bg shares its name, not its value, with
     * CommonViewIds.common_progress_bar_bg.
     */
    public static final int common_progress_bar_bg = 2130837655;
    public static final int common_progress_bar_progress = 2130837656;
    /**
     * Switch entries come in green, grey and red, each with disable and enable forms.
     */
    public static final int common_switch_green_disable = 2130837657;
    public static final int common_switch_green_enable = 2130837658;
    public static final int common_switch_grey_disable = 2130837659;
    public static final int common_switch_grey_enable = 2130837660;
    public static final int common_switch_red_disable = 2130837661;
    public static final int common_switch_red_enable = 2130837662;
    public static final int common_tab_text_color = 2130837663;
    public static final int common_tab_viewpager_flag = 2130837664;
    public static final int common_title_bar_back = 2130837665;
    public static final int common_title_bar_more = 2130837666;
    public static final int common_title_bar_setting = 2130837667;
    public static final int common_title_icon_bg = 2130837668;
    public static final int common_toast_bg = 2130837669;
    /**
     * Lowercase scrollbar is a separate constant from CommonAttrIds.Scrollbar, standing alone 120
     * past common_toast_bg.
     */
    public static final int scrollbar = 2130837789;
}
