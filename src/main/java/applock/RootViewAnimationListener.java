/*
 * Shows a RootView's tip only while an animation plays: it appears on start and is hidden on end,
 * and a repeat changes nothing.
 */
package applock;

import android.view.animation.Animation;

import com.torsavio.xlocker.applock.locker.mayflya.ui.RootView;

public class RootViewAnimationListener implements Animation.AnimationListener
{
	final RootView rootView;

	public RootViewAnimationListener(RootView  rootView){
		this.rootView = rootView;
		
	}
    @Override
    public void onAnimationStart(Animation animation)
    {
        RootView.showTip(rootView, true);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        RootView.showTip(rootView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
