/*
 * Handles the shake that PincodeCheckFragment plays after a wrong PIN. When the shake starts, the
 * keys are locked, the wrong-password text is shown and the device vibrates. When it ends, the
 * prompt is restored and the keys are cleared and unlocked.
 */
package applock;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {
    final PincodeCheckFragment owner;

    ShakeAnimationListener(PincodeCheckFragment pincodecheckfragment) {
        owner = pincodecheckfragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.tipSummary.setText(StringRes.psui_lock_input_4_pincode);
        owner.numberKeys.clear();
        owner.numberKeys.enableInput();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.numberKeys.disableInput();
        owner.tipSummary.setText(StringRes.psui_enter_wrong_password);
        owner.vibrate(0x12c);
    }
}
