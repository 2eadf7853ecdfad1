/*
 * Turns numbered messages on the given looper into state changes on an AuthenticationView: 0
 * carries a FaceRect or null, 1 is a match, 2 a mismatch, 3 a timeout and 4 an error. Matches and
 * errors reach the callback at once. Mismatches and timeouts only shake the tips, leaving the
 * callback to AuthAnimationListener.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torsavio.xlocker.facedetect.ui.AuthenticationView;

public class AuthenticationViewHandler extends Handler
{
	final AuthenticationView authView;
	
	public AuthenticationViewHandler(AuthenticationView view, Looper looper)
	{
		super(looper);
		authView = view;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
			{
				FaceRect face = (FaceRect) msg.obj;
				// A null face means none was found, so the view returns to Initialized.
				if (face == null)
					AuthenticationView.updateState(authView, AuthenticationState.Initialized);
				else
				{
					AuthenticationView.updateState(authView, AuthenticationState.Detected);
				}
				break;
			}
			case 1:
				AuthenticationView.updateState(authView, AuthenticationState.RecognizedSame);
				if (AuthenticationView.getAuthCallback2(authView) != null)
					AuthenticationView.getAuthCallback2(authView).onRecognizedSame();
				break;
			case 2:
				AuthenticationView.updateState(authView, AuthenticationState.RecognizedDiff);
				AuthenticationView.shakeTips(authView);
				break;
			case 3:
				AuthenticationView.updateState(authView, AuthenticationState.Timeout);
				AuthenticationView.shakeTips(authView);
				break;
			case 4:
				AuthenticationView.updateState(authView, AuthenticationState.Error);
				if (AuthenticationView.getAuthCallback2(authView) != null)
					AuthenticationView.getAuthCallback2(authView).onError();
				break;
			default:
				super.handleMessage(msg);
		}
	}
}
