/*
 * Enables the question screen's next button again whenever the date changes, undoing the disable
 * that a wrong date answer applies in submit.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;

class DatePickerChangeListener implements DateSetListener {
    final QuestionAnswerFragment owner;

    DatePickerChangeListener(QuestionAnswerFragment questionanswerfragment) {
        owner = questionanswerfragment;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        owner.nextButton.setEnabled(true);
    }
}
