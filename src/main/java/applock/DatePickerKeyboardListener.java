/*
 * Clears focus from the fragment's date picker once the soft keyboard is detected as hidden.
 * Keyboard-shown events are ignored.
 */
package applock;

class DatePickerKeyboardListener implements SoftKeyboardListener {
    final SecurityQuestionFragment fragment;

    DatePickerKeyboardListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown(int height) {
    }

    @Override
    public void onKeyboardHidden() {
        this.fragment.datePicker.clearFocus();
    }
}
