/*
 * Rechecks the clear button's visibility after each edit to the answer, reading focus from the
 * field itself. The length-check hook does nothing.
 */
package applock;

import android.widget.EditText;

class AnswerInputCallback implements InputCheckCallback {
    final QuestionAnswerFragment owner;

    AnswerInputCallback(QuestionAnswerFragment questionanswerfragment) {
        owner = questionanswerfragment;
    }

	@Override
	public void onLengthChecked(EditText editText, boolean arg1) {
	}

	@Override
    public void onInputChanged() {
        ViewVisibilityUtil.setVisibleIf(owner.answerEdit.hasFocus(), owner.answerEdit.getText().length() > 0, owner.clearButton);
    }
}
