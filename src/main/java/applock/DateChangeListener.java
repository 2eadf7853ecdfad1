/*
 * Re-enables the fragment's OK button whenever the date picker reports a chosen date. The year,
 * month and day values are ignored.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;

class DateChangeListener implements DateSetListener {
    final SecurityQuestionFragment fragment;

    DateChangeListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.fragment.okButton.setEnabled(true);
    }
}
