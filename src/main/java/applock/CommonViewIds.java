/*
 * Names fixed int view ids as compile-time constants in name order while their values are
 * scattered; all 50 are distinct, so no two names here collide.
 */
package applock;

public final class CommonViewIds {
    /**
     * common_bottom_bar_shadow and common_progress_bar_bg also exist in CommonDrawableIds with
     * other values; mixing the classes gives a different id.
     */
    public static final int common_bottom_bar_shadow = 2131493063;
    /**
     * common_btn_bar holds the lowest value and is the only one outside the unbroken run that
     * every other constant here falls in.
     */
    public static final int common_btn_bar = 2131493050;
    public static final int common_btn_bar_content = 2131493064;
    public static final int common_btn_bar_tip = 2131493065;
    /**
     * The left, middle and right buttons take consecutive values in that order, with
     * common_ll_btns just below them.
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
    /**
     * Value order differs from name order here: common_loading_icon sits one below
     * common_loading_bg.
     */
    public static final int common_loading_bg = 2131493088;
    public static final int common_loading_icon = 2131493087;
    public static final int common_loading_text = 2131493089;
    public static final int common_pop_root = 2131493090;
    /**
     * common_progress_bar_bg is one below common_progress_bar, and summary one above title, again
     * against name order.
     */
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
    /**
     * common_tv_content and common_txt_content are distinct ids.
     */
    public static final int common_tv_content = 2131493067;
    public static final int common_tv_setting = 2131493103;
    public static final int common_tv_status = 2131493086;
    public static final int common_tv_summary = 2131493084;
    public static final int common_tv_title = 2131493083;
    public static final int common_txt_content = 2131493075;
    public static final int common_txt_left = 2131493078;
    public static final int common_txt_title = 2131493072;
    /**
     * common_viewpager is the view id; CommonLayoutIds spells its layout common_tab_viewpagger.
     */
    public static final int common_viewpager = 2131493101;
}
