/*
 * Passes pattern events to SetPatternFragment. A new stroke clears the error animation, an empty
 * result resets with the draw-more prompt as error text, and a non-empty one continues the
 * two-step entry.
 */
package applock;

import android.text.TextUtils;

class SetPatternInputCallback implements LockInputCallback {
    final SetPatternFragment owner;

    SetPatternInputCallback(SetPatternFragment setpatternfragment) {
        owner = setpatternfragment;
    }

    @Override
    public void onPatternStart() {
        owner.loginView.clearAnim();
    }

    @Override
    public void onPatternEntered(String s) {
        if (TextUtils.isEmpty(s)) {
            owner.onPatternError(owner.getString(StringRes.psui_lock_link_4_point));
        } else {
            owner.onPatternSubmitted();
        }
    }

    @Override
    public void onCancel() {
    }
}
