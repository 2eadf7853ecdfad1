/*
 * Moves the question field's caret to the start whenever the field loses focus. Gaining focus
 * changes nothing.
 */
package applock;

import android.view.View;

class QuestionFocusListener implements View.OnFocusChangeListener {
    final SecurityQuestionFragment fragment;

    QuestionFocusListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.questionEdit.setSelection(0);
        }
    }
}
