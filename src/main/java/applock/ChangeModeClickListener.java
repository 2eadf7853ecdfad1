/*
 * Sends a tap on the forgot-password button of the pincode check screen to the listener, and does
 * nothing when no listener is set.
 */
package applock;

import android.view.View;

class ChangeModeClickListener implements View.OnClickListener {
    final PincodeCheckFragment owner;

    ChangeModeClickListener(PincodeCheckFragment pincodecheckfragment) {
        owner = pincodecheckfragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onForgotPassword();
        }
    }
}
