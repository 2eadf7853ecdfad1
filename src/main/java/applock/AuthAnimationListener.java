/*
 * Reports the RecognizedDiff and Timeout outcomes to the view's callback once an animation ends,
 * and ignores every other state. These are the two states for which AuthenticationViewHandler
 * calls shakeTips instead of invoking the callback itself.
 */
package applock;

import android.view.animation.Animation;

import com.torsavio.xlocker.facedetect.ui.AuthenticationView;

public class AuthAnimationListener implements Animation.AnimationListener
{
	final AuthenticationView view;
	final AuthenticationState state;
	
	public AuthAnimationListener(AuthenticationView view, AuthenticationState state)
	{
		this.view = view;
		this.state = state;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The callback may be null, in which case nothing is reported.
		if (AuthenticationView.getAuthCallback2(view) != null)
		{
			if (state == AuthenticationState.RecognizedDiff)
				AuthenticationView.getAuthCallback2(view).onRecognizedDiff();
			else if (state == AuthenticationState.Timeout)
				AuthenticationView.getAuthCallback2(view).onTimeout();
		}
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
