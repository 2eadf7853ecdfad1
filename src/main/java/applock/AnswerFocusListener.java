/*
 * Shows the answer field's clear button only while that field has focus and holds text, and
 * rechecks this each time the field's focus changes.
 */
package applock;

import android.view.View;

class AnswerFocusListener implements View.OnFocusChangeListener {
    final QuestionAnswerFragment owner;

    AnswerFocusListener(QuestionAnswerFragment questionanswerfragment) {
        owner = questionanswerfragment;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        ViewVisibilityUtil.setVisibleIf(flag, owner.answerEdit.getText().length() > 0, owner.clearButton);
    }
}
