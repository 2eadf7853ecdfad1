/*
 * Holds three identifiers, all set in the static block. psui_question is the lowest at 2131230720,
 * even though it is declared second.
 */
package applock;

public final class PsuiQuestionRes {
    public static final int psui_month;
    public static final int psui_question;
    public static final int psui_question_type;

    static {
        psui_month = 2131230726;
        psui_question = 2131230720;
        psui_question_type = 2131230727;
    }
}
