/*
 * Enforces a maximum length on an EditText by undoing the edit that breaks it. beforeTextChanged
 * records the text as it was before each edit. afterTextChanged checks the result and, on
 * overflow, writes the recorded text back. The callback first hears whether the limit was
 * exceeded, then that the input changed.
 */
package applock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthTextWatcher implements TextWatcher {
    private InputCheckCallback callback;
    private EditText editText;
    private int maxLength;
    private String allowedChars;
    private String previousText = "";

    /**
     * A maxLength of zero or below turns the length check off. The checker may be null.
     */
    public MaxLengthTextWatcher(EditText editText, int maxLength, InputCheckCallback checker) {
        this.editText = editText;
        this.maxLength = maxLength;
        callback = checker;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean invalid = true;
        if (maxLength > 0) {
            // Too long: restore the text from before the change
            if (editable.length() > maxLength) {
                // The caret goes to the end of the restored text, capped at maxLength. Example:
                // with a limit of 50 and a previous text of 50 characters, a paste that makes 53
                // restores the 50 characters and puts the caret at 50.
                int selectionPos = previousText.length();
                if (selectionPos > maxLength) {
                    selectionPos = maxLength;
                }
                // setText re-enters this watcher. The nested pass reports the restored text as
                // within the limit before this call reports the overflow, so the exceeded report
                // comes last.
                editText.setText(previousText);
                editText.setSelection(selectionPos);
                if (callback != null) {
                    callback.onLengthChecked(editText, true);
                }
            } else if (callback != null) {
                callback.onLengthChecked(editText, false);
            }
        }
        if (!TextUtils.isEmpty(allowedChars)) {
            String text = editText.getText().toString();
            if (text.length() != 0) {
                int i = 0;
                while (true) {
                    if (i >= text.length()) {
                        invalid = false;
                        break;
                    } else if (allowedChars.indexOf(text.charAt(i)) == -1) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (invalid) {
                    editText.setText(previousText);
                    int newLength = editText.getText().toString().length();
                    if (newLength > 0) {
                        editText.setSelection(newLength);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onInputChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
