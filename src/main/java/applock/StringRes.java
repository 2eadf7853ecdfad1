/*
 * Lists string identifiers as static int fields in name order. The four lib_common entries and
 * some psui entries are inline constant expressions. The remaining psui entries are blank finals
 * filled by the static block, so they are resolved when this class initializes and cannot be
 * switch case labels.
 */
package applock;

public final class StringRes {
    /**
     * The lib_common strings are the consecutive values 2131165427 to 2131165430, far above the
     * psui run, which ends at 2131165249.
     */
    public static final int lib_common_cancel = 2131165427;
    public static final int lib_common_confirm = 2131165428;
    public static final int lib_common_default = 2131165429;
    public static final int lib_common_loading = 2131165430;
    /**
     * The psui values run from 2131165215 to 2131165249 without gaps in name order, with inline
     * and static-assigned entries interleaved. For example, psui_delete at 2131165217 sits between
     * psui_check_ques_invalid at 2131165216 and psui_enter_wrong_password at 2131165218.
     */
    public static final int psui_check_ques_hint;
    public static final int psui_check_ques_invalid;
    public static final int psui_delete = 2131165217;
    public static final int psui_enter_wrong_password;
    public static final int psui_fingerprint_auth_failed;
    public static final int psui_fingerprint_supported = 2131165220;
    public static final int psui_init_finish;
    public static final int psui_input_password;
    public static final int psui_lock_check_quesion;
    public static final int psui_lock_draw_pattern;
    public static final int psui_lock_forget_password;
    /**
     * The "_2" suffix is not an offset. The two fields are simply the adjacent values 2131165226
     * and 2131165227.
     */
    public static final int psui_lock_input_4_pincode;
    public static final int psui_lock_input_4_pincode_2;
    public static final int psui_lock_input_password = 2131165228;
    public static final int psui_lock_link_4_point;
    public static final int psui_lock_reset_by_question;
    public static final int psui_lock_set_password;
    public static final int psui_lock_set_question = 2131165232;
    public static final int psui_lock_using_pattern = 2131165233;
    public static final int psui_lock_using_pincode = 2131165234;
    public static final int psui_next_step;
    public static final int psui_passwd_question_answer = 2131165236;
    public static final int psui_passwd_question_answer_hint;
    public static final int psui_passwd_question_answer_max_length_hint;
    public static final int psui_passwd_question_question = 2131165239;
    public static final int psui_passwd_question_question_hint;
    public static final int psui_passwd_question_question_max_length_hint;
    public static final int psui_password_not_same;
    public static final int psui_password_pro_tip_text_confirm_pattern;
    public static final int psui_password_pro_tip_text_setting_pattern_again;
    public static final int psui_resetpwd_title = 2131165245;
    public static final int psui_set_password;
    public static final int psui_set_safe_question;
    public static final int psui_setting_question_toast_ok;
    public static final int psui_show_password = 2131165249;

    static {
        // Twenty-five assignments, one for each blank final above, made in declaration order.
        // Removing one leaves a field unassigned, which the compiler rejects.
        psui_check_ques_hint = 2131165215;
        psui_check_ques_invalid = 2131165216;
        psui_enter_wrong_password = 2131165218;
        psui_fingerprint_auth_failed = 2131165219;
        psui_init_finish = 2131165221;
        psui_input_password = 2131165222;
        psui_lock_check_quesion = 2131165223;
        psui_lock_draw_pattern = 2131165224;
        psui_lock_forget_password = 2131165225;
        psui_lock_input_4_pincode = 2131165226;
        psui_lock_input_4_pincode_2 = 2131165227;
        psui_lock_link_4_point = 2131165229;
        psui_lock_reset_by_question = 2131165230;
        psui_lock_set_password = 2131165231;
        psui_next_step = 2131165235;
        psui_passwd_question_answer_hint = 2131165237;
        psui_passwd_question_answer_max_length_hint = 2131165238;
        psui_passwd_question_question_hint = 2131165240;
        psui_passwd_question_question_max_length_hint = 2131165241;
        psui_password_not_same = 2131165242;
        psui_password_pro_tip_text_confirm_pattern = 2131165243;
        psui_password_pro_tip_text_setting_pattern_again = 2131165244;
        psui_set_password = 2131165246;
        psui_set_safe_question = 2131165247;
        // This is the last static-assigned psui value, 2131165248. psui_show_password, set inline,
        // takes the next value, 2131165249.
        psui_setting_question_toast_ok = 2131165248;
    }
}
