/*
 * Asks the set listener to switch mode with fromMode 0 and toMode 1; the pincode setter's button
 * sends the reverse pair.
 */
package applock;

import android.view.View;

class SetPatternModeClickListener implements View.OnClickListener {
    final SetPatternFragment owner;

    SetPatternModeClickListener(SetPatternFragment setpatternfragment) {
        owner = setpatternfragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onSwitchMode(0, 1);
        }
    }
}
