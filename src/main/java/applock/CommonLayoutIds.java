/*
 * Names fixed int layout ids as compile-time constants; the 15 values run by one, without gaps, in
 * name order.
 */
package applock;

public final class CommonLayoutIds {
    public static final int common_bottom_btns_bar1 = 2130968608;
    public static final int common_bottom_btns_bar2 = 2130968609;
    public static final int common_bottom_btns_bar3 = 2130968610;
    public static final int common_checkbox1 = 2130968611;
    /**
     * Same name in CommonAttrIds with a different value, so the class prefix matters.
     */
    public static final int common_dialog = 2130968612;
    public static final int common_dialog_check = 2130968613;
    public static final int common_edittext2 = 2130968614;
    public static final int common_list_row1 = 2130968615;
    public static final int common_loading_anim = 2130968616;
    public static final int common_loading_circle_dialog = 2130968617;
    public static final int common_popup_row = 2130968618;
    public static final int common_progress_bar1 = 2130968619;
    public static final int common_progress_dialog = 2130968620;
    /**
     * The spelling common_tab_viewpagger differs from CommonViewIds.common_viewpager; use it as
     * written.
     */
    public static final int common_tab_viewpagger = 2130968621;
    public static final int common_title_bar = 2130968622;
}
