/*
 * Lists layout identifiers as static int fields. Every common entry is a constant expression.
 * Three psui entries are also set inline, while the other twelve psui entries are blank finals
 * filled by the static block, so those twelve are read at run time and cannot be switch case
 * labels.
 */
package applock;

public final class LayoutRes {
    /**
     * The common layouts run consecutively from 2130968608 to 2130968622, one value per line down
     * to common_title_bar.
     */
    public static final int common_bottom_btns_bar1 = 2130968608;
    public static final int common_bottom_btns_bar2 = 2130968609;
    public static final int common_bottom_btns_bar3 = 2130968610;
    public static final int common_checkbox1 = 2130968611;
    public static final int common_dialog = 2130968612;
    public static final int common_dialog_check = 2130968613;
    public static final int common_edittext2 = 2130968614;
    public static final int common_list_row1 = 2130968615;
    public static final int common_loading_anim = 2130968616;
    public static final int common_loading_circle_dialog = 2130968617;
    public static final int common_popup_row = 2130968618;
    public static final int common_progress_bar1 = 2130968619;
    public static final int common_progress_dialog = 2130968620;
    public static final int common_tab_viewpagger = 2130968621;
    public static final int common_title_bar = 2130968622;
    /**
     * The psui layouts span 2130968657 to 2130968671 without gaps. The three inline ones fill
     * 2130968659, 2130968665 and 2130968666, so the values assigned in the static block do not
     * form one contiguous range on their own.
     */
    public static final int psui_check_pattern;
    public static final int psui_date_picker;
    public static final int psui_fingerprint_layer = 2130968659;
    public static final int psui_init_pattern;
    public static final int psui_init_pincode;
    public static final int psui_init_question;
    public static final int psui_loader_activity;
    public static final int psui_number_del_layer;
    public static final int psui_number_item_layer = 2130968665;
    public static final int psui_number_keys_layout = 2130968666;
    public static final int psui_number_picker;
    public static final int psui_password_edit_text;
    public static final int psui_pattern_login;
    public static final int psui_spinner;
    public static final int psui_spinner_item;

    static {
        psui_check_pattern = 2130968657;
        psui_date_picker = 2130968658;
        psui_init_pattern = 2130968660;
        psui_init_pincode = 2130968661;
        psui_init_question = 2130968662;
        psui_loader_activity = 2130968663;
        psui_number_del_layer = 2130968664;
        // This follows psui_number_keys_layout at 2130968666 and resumes the static block's run.
        psui_number_picker = 2130968667;
        psui_password_edit_text = 2130968668;
        psui_pattern_login = 2130968669;
        psui_spinner = 2130968670;
        psui_spinner_item = 2130968671;
    }
}
