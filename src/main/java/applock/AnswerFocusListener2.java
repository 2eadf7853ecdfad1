/*
 * Shows the answer field's clear button only while that field is focused and non-empty, and moves
 * its caret to the start when focus leaves.
 */
package applock;

import android.view.View;

class AnswerFocusListener2 implements View.OnFocusChangeListener {
    final SecurityQuestionFragment fragment;

    AnswerFocusListener2(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewVisibilityUtil.setVisibleIf(hasFocus, fragment.answerEdit.getText().length() > 0, fragment.answerClearButton);

        if (!hasFocus) {
            fragment.answerEdit.setSelection(0);
        }

    }
}
