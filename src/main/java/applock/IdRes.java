/*
 * Gives each view identifier name a static int value. Fields assigned at declaration are constant
 * expressions and can be used as switch case labels in other classes. The many fields assigned in
 * the static block cannot, so code that branches on them has to compare with if-else instead, and
 * reading any field runs this class's static initializer first.
 */
package applock;

public final class IdRes {
    public static final int answer;
    public static final int answer_clear;
    public static final int change_lock_mode;
    /**
     * Declaration order is by name, and the values are scattered. For example,
     * common_bottom_bar_shadow is 2131493063 but precedes common_btn_left at 2131493059, so no id
     * can be worked out from its position.
     */
    public static final int common_bottom_bar_shadow = 2131493063;
    public static final int common_btn_bar;
    public static final int common_btn_bar_content = 2131493064;
    public static final int common_btn_bar_tip = 2131493065;
    /**
     * Left, middle and right are the consecutive values 2131493059, 2131493060 and 2131493061.
     */
    public static final int common_btn_left = 2131493059;
    public static final int common_btn_middle = 2131493060;
    public static final int common_btn_right = 2131493061;
    public static final int common_check = 2131493062;
    public static final int common_dialog_root = 2131493068;
    public static final int common_edt_middle = 2131493079;
    public static final int common_img_back = 2131493102;
    public static final int common_img_button = 2131493066;
    public static final int common_img_left = 2131493077;
    public static final int common_img_right = 2131493080;
    public static final int common_img_setting = 2131493104;
    public static final int common_img_title_left = 2131493071;
    public static final int common_img_title_right = 2131493073;
    public static final int common_ll_bottom = 2131493076;
    public static final int common_ll_btns = 2131493058;
    public static final int common_ll_content = 2131493074;
    public static final int common_ll_content_parent = 2131493069;
    public static final int common_ll_left = 2131493081;
    public static final int common_ll_middle = 2131493082;
    public static final int common_ll_right = 2131493085;
    public static final int common_ll_title_bar = 2131493070;
    public static final int common_loading_bg = 2131493088;
    public static final int common_loading_icon = 2131493087;
    public static final int common_loading_text = 2131493089;
    public static final int common_pop_root = 2131493090;
    public static final int common_progress_bar = 2131493094;
    public static final int common_progress_bar_bg = 2131493093;
    public static final int common_progress_summary = 2131493096;
    public static final int common_progress_title = 2131493095;
    public static final int common_progressbar = 2131493097;
    public static final int common_red_point = 2131493105;
    public static final int common_row_img = 2131493092;
    public static final int common_row_title = 2131493091;
    public static final int common_slider_bar = 2131493099;
    public static final int common_slider_bar_container = 2131493098;
    public static final int common_slider_flag = 2131493100;
    public static final int common_title_bar_shadow = 2131493106;
    public static final int common_tv_content = 2131493067;
    public static final int common_tv_setting = 2131493103;
    public static final int common_tv_status = 2131493086;
    public static final int common_tv_summary = 2131493084;
    public static final int common_tv_title = 2131493083;
    public static final int common_txt_content = 2131493075;
    public static final int common_txt_left = 2131493078;
    public static final int common_txt_title = 2131493072;
    public static final int common_viewpager = 2131493101;
    public static final int container;
    public static final int date_answer;
    public static final int date_day;
    public static final int date_month;
    public static final int date_picker;
    public static final int date_year;
    public static final int decrement;
    public static final int detail;
    public static final int finger_img = 2131493107;
    public static final int fingerprint_layer;
    public static final int increment;
    /**
     * key_layer_row1 to key_layer_row4 are 2131493187 to 2131493190. They are followed directly by
     * number_layout at 2131493191 and number_tip_layer at 2131493192.
     */
    public static final int key_layer_row1;
    public static final int key_layer_row2;
    public static final int key_layer_row3;
    public static final int key_layer_row4;
    public static final int lock_pattern_view;
    public static final int login_view;
    public static final int number_layout = 2131493191;
    /**
     * The tips run from 2131493193 to 2131493196, so number_tipN equals number_tip1 + N − 1. For
     * example, number_tip3 = 2131493193 + 2 = 2131493195.
     */
    public static final int number_tip1;
    public static final int number_tip2;
    public static final int number_tip3;
    public static final int number_tip4;
    public static final int number_tip_layer;
    public static final int numberpicker_input;
    public static final int password_edit;
    public static final int pincode;
    public static final int popupwindow_layout = 2131493222;
    /**
     * Values follow lexicographic name order rather than digit order: 0 is 2131492881, 1 is
     * 2131492882, 11 is 2131492883, 12 is 2131492884, 2 is 2131492885, and so on up to 9 at
     * 2131492892. As a result psui_knumber_0 + 2 is psui_knumber_11, not psui_knumber_2, so digits
     * must be matched to ids by name.
     */
    public static final int psui_knumber_0;
    public static final int psui_knumber_1;
    public static final int psui_knumber_11;
    public static final int psui_knumber_12;
    public static final int psui_knumber_2;
    public static final int psui_knumber_3;
    public static final int psui_knumber_4;
    public static final int psui_knumber_5;
    public static final int psui_knumber_6;
    public static final int psui_knumber_7;
    public static final int psui_knumber_8;
    public static final int psui_knumber_9;
    public static final int ques_edit;
    public static final int ques_select;
    public static final int show_password;
    public static final int text;
    public static final int text_answer;
    public static final int tip_info;
    public static final int tip_summary;
    public static final int tip_view;
    public static final int tips_fingerprint;
    public static final int title_bar;

    static {
        answer = 2131493209;
        answer_clear = 2131493210;
        change_lock_mode = 2131493205;
        common_btn_bar = 2131493050;
        container = 2131493213;
        date_answer = 2131493211;
        date_day = 2131493201;
        date_month = 2131493200;
        date_picker = 2131493212;
        // Year, month and day are 2131493199, 2131493200 and 2131493201, ascending in that order
        // even though they are declared as day, month, year.
        date_year = 2131493199;
        decrement = 2131493218;
        detail = 2131493223;
        fingerprint_layer = 2131493215;
        increment = 2131493216;
        key_layer_row1 = 2131493187;
        key_layer_row2 = 2131493188;
        key_layer_row3 = 2131493189;
        key_layer_row4 = 2131493190;
        lock_pattern_view = 2131493221;
        login_view = 2131493198;
        number_tip1 = 2131493193;
        number_tip2 = 2131493194;
        number_tip3 = 2131493195;
        number_tip4 = 2131493196;
        number_tip_layer = 2131493192;
        numberpicker_input = 2131493217;
        password_edit = 2131493219;
        pincode = 2131493204;
        // These twelve assignments hold the lowest values in the table, starting at 2131492881,
        // below title_bar at 2131492933 and every other id.
        psui_knumber_0 = 2131492881;
        psui_knumber_1 = 2131492882;
        psui_knumber_11 = 2131492883;
        psui_knumber_12 = 2131492884;
        psui_knumber_2 = 2131492885;
        psui_knumber_3 = 2131492886;
        psui_knumber_4 = 2131492887;
        psui_knumber_5 = 2131492888;
        psui_knumber_6 = 2131492889;
        psui_knumber_7 = 2131492890;
        psui_knumber_8 = 2131492891;
        psui_knumber_9 = 2131492892;
        ques_edit = 2131493206;
        ques_select = 2131493207;
        show_password = 2131493220;
        text = 2131493134;
        text_answer = 2131493208;
        tip_info = 2131493202;
        tip_summary = 2131493203;
        tip_view = 2131493173;
        tips_fingerprint = 2131493214;
        // title_bar and the psui_knumber fields are the only ids below 2131493000. The next lowest
        // is common_btn_bar at 2131493050.
        title_bar = 2131492933;
    }
}
