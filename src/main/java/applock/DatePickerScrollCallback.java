/*
 * Clears focus from the date picker when the soft keyboard hides; showing the keyboard needs no
 * action.
 */
package applock;

class DatePickerScrollCallback implements SoftKeyboardListener
{
    final QuestionAnswerFragment owner;

    DatePickerScrollCallback(QuestionAnswerFragment questionanswerfragment)
    {
        owner = questionanswerfragment;
    }

    @Override
    public void onKeyboardHidden()
    {
        owner.datePicker.clearFocus();
    }

    @Override
    public void onKeyboardShown(int i)
    {
    }
}
