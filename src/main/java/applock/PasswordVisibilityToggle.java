/*
 * Switches the password field between shown and masked input types when its checkbox changes, then
 * moves the caret to the end of the text.
 */
package applock;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;

import com.torsavio.xlocker.passwdsdkui.support.PasswordEditText;

public class PasswordVisibilityToggle implements CompoundButton.OnCheckedChangeListener {
    final PasswordEditText passwordField;

    public PasswordVisibilityToggle(PasswordEditText et) {
        this.passwordField = et;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox state from the field itself rather than from the isChecked argument.
        if (this.passwordField.checkBox.isChecked()) {
            this.passwordField.editText.setInputType(144);
            // Puts the caret after the last character so that typing continues at the end. A null
            // editable skips this step.
            Editable visibleText = this.passwordField.editText.getEditableText();
            if (visibleText != null) {
                Selection.setSelection(visibleText, visibleText.length());
                return;
            }
            return;
        }
        this.passwordField.editText.setInputType(129);
        Editable hiddenText = this.passwordField.editText.getEditableText();
        if (hiddenText != null) {
            Selection.setSelection(hiddenText, hiddenText.length());
        }
    }
}
