/*
 * Submits the fragment's question and answer. The answer comes from the date picker for date-type
 * questions and from the text field otherwise.
 */
package applock;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SecurityQuestionFragment fragment;

    SubmitClickListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String question = fragment.questionEdit.getText().toString();
        String answer = null;
        if (fragment.selectedQuestion != null && fragment.selectedQuestion.isDateType()) {
            answer = fragment.datePicker.getDate();
        } else {
            answer = fragment.answerEdit.getText().toString();
        }
        // A null or empty answer does nothing, not even a message. Otherwise the confirmation
        // toast shows even when no callback is set.
        if (answer != null && answer.length() > 0) {
            ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(StringRes.psui_setting_question_toast_ok), 0);
            if (this.fragment.callback != null) {
                this.fragment.callback.onAnswerSubmitted(question, answer);
            }
        }
    }
}
