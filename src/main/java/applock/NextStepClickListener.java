/*
 * Sends taps on the question screen's next button to submit, which checks the answer.
 */
package applock;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final QuestionAnswerFragment owner;

    NextStepClickListener(QuestionAnswerFragment questionanswerfragment) {
        owner = questionanswerfragment;
    }

    @Override
    public void onClick(View view) {
        owner.submit();
    }
}
