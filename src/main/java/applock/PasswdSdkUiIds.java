/*
 * Public int constants that give names to fixed identifiers, all held in one final class. Nothing
 * here computes with them. Each number must keep matching the identifier it names wherever that is
 * defined, so changing one breaks every lookup by that name.
 */
package applock;

public final class PasswdSdkUiIds {
    public static final int common_dialog = 2131427328;
    public static final int common_divider_line = 2131427329;
    public static final int PasswdSdkUI = 2131427335;
    public static final int PasswdSdkUI_EditText = 2131427336;
    public static final int PasswdSdkUI_EditText_NumberPickerInputText = 2131427337;
    public static final int PasswdSdkUI_ImageButton = 2131427338;
    public static final int PasswdSdkUI_ImageButton_NumberPickerDownButton = 2131427339;
    public static final int PasswdSdkUI_ImageButton_NumberPickerUpButton = 2131427340;
    public static final int PasswdSdkUI_NumberPicker = 2131427341;
    public static final int Scrollbar = 2131427342;
    public static final int psui_forgotten_password = 2131427357;
    public static final int psui_number_tip = 2131427358;
}
