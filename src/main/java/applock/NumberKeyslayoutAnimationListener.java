/*
 * Keeps a number-key layout's busy flag set while its animation plays. The start sets the flag,
 * the end clears it and resets the entered input, and a repeat clears it.
 */
package applock;

import android.view.animation.Animation;

import com.torsavio.xlocker.applock.locker.mayflyb.widget.NumberKeyslayout;

public class NumberKeyslayoutAnimationListener implements Animation.AnimationListener
{
	final NumberKeyslayout keyslayout;
	public NumberKeyslayoutAnimationListener(NumberKeyslayout keyslayout){
		
		this.keyslayout = keyslayout;
	}
    @Override
    public void onAnimationStart(Animation animation)
    {
        NumberKeyslayout.isBusy(keyslayout).set(true);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        NumberKeyslayout.isBusy(keyslayout).set(false);
        NumberKeyslayout.resetInput(keyslayout);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        NumberKeyslayout.isBusy(keyslayout).set(false);
    }

}
