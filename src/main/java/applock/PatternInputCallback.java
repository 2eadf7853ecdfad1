/*
 * Connects the pattern view to PatternCheckFragment. A new stroke clears the previous error
 * animation, an empty pattern counts as wrong, and a non-empty one is checked by the listener.
 */
package applock;

import android.text.TextUtils;

class PatternInputCallback implements LockInputCallback {
    final PatternCheckFragment owner;

    PatternInputCallback(PatternCheckFragment patterncheckfragment) {
        owner = patterncheckfragment;
    }

    @Override
    public void onPatternStart() {
        owner.loginView.clearAnim();
    }

    @Override
    public void onPatternEntered(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            owner.onPasswordWrong();
        } else if (owner.listener != null) {
            if (owner.listener.verifyPassword(pattern)) {
                owner.password = pattern;
                owner.onPasswordCorrect();
            } else {
                owner.onPasswordWrong();
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
