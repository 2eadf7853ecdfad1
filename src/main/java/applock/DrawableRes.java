/*
 * Enumerates drawable identifiers as static int fields, one per name, declared in name order.
 * Values given at declaration are constant expressions and are copied into callers at compile
 * time. The thirty-one psui fields left blank are filled by the static block during class
 * initialization, so callers read those from this class at run time. The only name without a
 * common or psui prefix is scrollbar.
 */
package applock;

public final class DrawableRes {
    /**
     * The common entries from here down to common_form_container_bg run consecutively from
     * 2130837544 to 2130837589, one step per line. The next entry, common_icon1, jumps to
     * 2130837612, so none of the values in between appears in this table.
     */
    public static final int common_bar_btn_container = 2130837544;
    public static final int common_bar_btn_lb = 2130837545;
    public static final int common_bar_btn_rb = 2130837546;
    public static final int common_bottom_bar_shadow = 2130837547;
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
     * The numbers in the icon names are not offsets. common_icon13 is 2130837613, only one above
     * common_icon1 at 2130837612, and common_icon29 is 2130837619, so each icon has to be looked
     * up by name.
     */
    public static final int common_icon1 = 2130837612;
    public static final int common_icon13 = 2130837613;
    public static final int common_icon15 = 2130837614;
    public static final int common_icon16 = 2130837615;
    public static final int common_icon17 = 2130837616;
    public static final int common_icon19 = 2130837617;
    public static final int common_icon21 = 2130837618;
    public static final int common_icon29 = 2130837619;
    public static final int common_list_row1 = 2130837620;
    public static final int common_list_row1_b = 2130837621;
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
     * The loading pair is 2130837632 and 2130837633. common_popup_bg then jumps to 2130837654, and
     * the common run ends at common_toast_bg, 2130837669.
     */
    public static final int common_loading_inside = 2130837632;
    public static final int common_loading_outside = 2130837633;
    public static final int common_popup_bg = 2130837654;
    public static final int common_progress_bar_bg = 2130837655;
    public static final int common_progress_bar_progress = 2130837656;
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
     * From here through psui_up_arrow, the psui values run without gaps from 2130837744 to
     * 2130837784. Inline constants and blank finals are interleaved, as with psui_down_arrow at
     * 2130837746, which sits between two inline values.
     */
    public static final int psui_double_line_bottom = 2130837744;
    public static final int psui_double_line_top = 2130837745;
    public static final int psui_down_arrow;
    public static final int psui_edit_clear_normal = 2130837747;
    public static final int psui_edit_clear_pressed = 2130837748;
    public static final int psui_fingerprint_badge = 2130837749;
    public static final int psui_loading_bg;
    /**
     * psui_number_bg_0 to psui_number_bg_9 are 2130837751 to 2130837760, so in this table bg_0
     * plus d equals bg_d for d from 0 to 9; for example 2130837751 + 7 = 2130837758, which is
     * bg_7. Only these particular values give that relation, and nothing in the code keeps it.
     */
    public static final int psui_number_bg_0;
    public static final int psui_number_bg_1;
    public static final int psui_number_bg_2;
    public static final int psui_number_bg_3;
    public static final int psui_number_bg_4;
    public static final int psui_number_bg_5;
    public static final int psui_number_bg_6;
    public static final int psui_number_bg_7;
    public static final int psui_number_bg_8;
    public static final int psui_number_bg_9;
    /**
     * psui_number_normal_0 to psui_number_normal_9 are 2130837761 to 2130837770. Each normal_d is
     * exactly 10 above bg_d; for example normal_3 is 2130837764 and bg_3 is 2130837754.
     */
    public static final int psui_number_normal_0;
    public static final int psui_number_normal_1;
    public static final int psui_number_normal_2;
    public static final int psui_number_normal_3;
    public static final int psui_number_normal_4;
    public static final int psui_number_normal_5;
    public static final int psui_number_normal_6;
    public static final int psui_number_normal_7;
    public static final int psui_number_normal_8;
    public static final int psui_number_normal_9;
    public static final int psui_pattern_btn_code_lock_default;
    public static final int psui_pattern_indicator_code_lock_drag_direction_up;
    public static final int psui_pattern_indicator_code_lock_point_area_green;
    public static final int psui_pattern_indicator_code_lock_point_area_red;
    public static final int psui_pattern_unlock_center_panel_base;
    public static final int psui_selector_checkbox;
    public static final int psui_selector_edit_clear = 2130837777;
    public static final int psui_selector_forget = 2130837778;
    public static final int psui_selector_spinner_item = 2130837779;
    public static final int psui_set_time_divider = 2130837780;
    public static final int psui_spinner_pop_bg = 2130837781;
    /**
     * psui_tip_normal and psui_tip_selected are the adjacent values 2130837782 and 2130837783.
     */
    public static final int psui_tip_normal;
    public static final int psui_tip_selected;
    public static final int psui_up_arrow;
    /**
     * This value is five above psui_up_arrow at 2130837784 and is the largest in the table.
     */
    public static final int scrollbar = 2130837789;

    static {
        // Assignments follow the declaration order above, one for each blank final. Dropping a
        // line leaves that field unassigned, which the compiler rejects.
        psui_down_arrow = 2130837746;
        psui_loading_bg = 2130837750;
        psui_number_bg_0 = 2130837751;
        psui_number_bg_1 = 2130837752;
        psui_number_bg_2 = 2130837753;
        psui_number_bg_3 = 2130837754;
        psui_number_bg_4 = 2130837755;
        psui_number_bg_5 = 2130837756;
        psui_number_bg_6 = 2130837757;
        psui_number_bg_7 = 2130837758;
        psui_number_bg_8 = 2130837759;
        psui_number_bg_9 = 2130837760;
        psui_number_normal_0 = 2130837761;
        psui_number_normal_1 = 2130837762;
        psui_number_normal_2 = 2130837763;
        psui_number_normal_3 = 2130837764;
        psui_number_normal_4 = 2130837765;
        psui_number_normal_5 = 2130837766;
        psui_number_normal_6 = 2130837767;
        psui_number_normal_7 = 2130837768;
        psui_number_normal_8 = 2130837769;
        psui_number_normal_9 = 2130837770;
        psui_pattern_btn_code_lock_default = 2130837771;
        psui_pattern_indicator_code_lock_drag_direction_up = 2130837772;
        psui_pattern_indicator_code_lock_point_area_green = 2130837773;
        psui_pattern_indicator_code_lock_point_area_red = 2130837774;
        psui_pattern_unlock_center_panel_base = 2130837775;
        psui_selector_checkbox = 2130837776;
        psui_tip_normal = 2130837782;
        psui_tip_selected = 2130837783;
        psui_up_arrow = 2130837784;
    }
}
