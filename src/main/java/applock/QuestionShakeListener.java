/*
 * Sets QuestionAnswerFragment's tip text around the wrong-answer shake: the invalid-answer message
 * appears when the shake starts, and the reset-by-question prompt returns when it ends.
 */
package applock;

import android.view.animation.Animation;

class QuestionShakeListener implements Animation.AnimationListener {
    final QuestionAnswerFragment owner;

    QuestionShakeListener(QuestionAnswerFragment questionanswerfragment) {
        owner = questionanswerfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.tipSummary.setText(StringRes.psui_lock_reset_by_question);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.tipSummary.setText(StringRes.psui_check_ques_invalid);
    }
}
