/*
 * Reacts to MaxLengthTextWatcher events from both fragment fields. After each edit it toggles the
 * answer clear button, and on each length check it sets the tip line's text and colour. When the
 * question text is within its limit, it also re-matches the selected question by title and swaps
 * between the text and date answer layouts.
 */
package applock;

import android.view.View;
import android.widget.EditText;

class QuestionInputCallback implements InputCheckCallback {
    final SecurityQuestionFragment fragment;

    QuestionInputCallback(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged() {
        // Same rule as the answer focus listener: the clear button shows only while the answer
        // field is focused and non-empty.
        if (this.fragment.answerEdit.hasFocus() && this.fragment.answerEdit.getText().length() > 0) {
            this.fragment.answerClearButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.answerClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLengthChecked(EditText editText, boolean exceeded) {
        if (!exceeded) {
            this.fragment.tipView.setText(StringRes.psui_lock_reset_by_question);
            this.fragment.tipView.setTextColor(this.fragment.getResources().getColor(ColorRes.psui_grey));
            if (editText == this.fragment.questionEdit) {
                String title = editText.getText().toString();
                // The lookup is skipped while the text still equals the selected title. A typed
                // custom question yields null, which shows the text answer layout.
                if (this.fragment.selectedQuestion == null || !this.fragment.selectedQuestion.title.equals(title)) {
                    this.fragment.selectedQuestion = this.fragment.questionList.findByTitle(title);
                }
                this.fragment.updateAnswerVisibility();
            }
        } else if (editText == this.fragment.questionEdit) {
            this.fragment.tipView.setText(StringRes.psui_passwd_question_question_max_length_hint);
            this.fragment.tipView.setTextColor(this.fragment.getResources().getColor(ColorRes.psui_red));
        } else if (editText == this.fragment.answerEdit) {
            this.fragment.tipView.setText(StringRes.psui_passwd_question_answer_max_length_hint);
            this.fragment.tipView.setTextColor(this.fragment.getResources().getColor(ColorRes.psui_red));
        }

    }
}
