/*
 * Lets text watchers report each edit and the outcome of each length check.
 */
package applock;

import android.widget.EditText;

public interface InputCheckCallback {
    void onInputChanged();

    void onLengthChecked(EditText editText, boolean exceeded);
}
