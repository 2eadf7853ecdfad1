/*
 * Asks the set listener to switch mode with fromMode 1 and toMode 0, the reverse of the pattern
 * setter's button.
 */
package applock;

import android.view.View;

class SetPincodeModeClickListener implements View.OnClickListener {
    final SetPincodeFragment owner;

    SetPincodeModeClickListener(SetPincodeFragment setpincodefragment) {
        owner = setpincodefragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onSwitchMode(1, 0);
        }
    }
}
