/*
 * Verifies a PIN typed on the number keys. onTextSubmitted asks the listener to verify the PIN and
 * reports the result either way. On a mismatch it also shakes the tip text, and
 * ShakeAnimationListener uses that animation to lock the keys, show the error and vibrate, then
 * clear and unlock the keys. All views are set up in onCreateView, so showChangeMode must be set
 * before the view is created to affect the forgot-password button.
 */
package applock;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torsavio.xlocker.passwdsdkui.widget.numkeys.NumberKeyslayout;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class PincodeCheckFragment extends BaseCheckPasswordFragment implements InputCallback {
	private static final String TAG = PincodeCheckFragment.class.getSimpleName();
	/**
	 * tipSummary and numberKeys are package-private so ShakeAnimationListener can change the tip
	 * text and the keys.
	 */
	TextView tipSummary;
	NumberKeyslayout numberKeys;
	private TextView forgotButton;
	private Animation shakeAnimation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.psui_init_pincode, container, false);
		((CommonTitleBar) rootView.findViewById(IdRes.title_bar)).setTitle(StringRes.psui_input_password);

		tipSummary = (TextView) rootView.findViewById(IdRes.tip_summary);
		tipSummary.setText(StringRes.psui_lock_input_4_pincode);

		numberKeys = (NumberKeyslayout) rootView.findViewById(IdRes.pincode);
		numberKeys.initNumberLayout();
		numberKeys.setOnPincodeListener(this);
		forgotButton = ((TextView) rootView.findViewById(IdRes.change_lock_mode));
		forgotButton.setText(StringRes.psui_lock_forget_password);
		forgotButton.setOnClickListener(new ChangeModeClickListener(this));
		forgotButton.setVisibility(showChangeMode ? View.VISIBLE : View.GONE);
		shakeAnimation = AnimationUtils.loadAnimation(getActivity(), AnimRes.psui_shake);
		shakeAnimation.setAnimationListener(new ShakeAnimationListener(this));

		return rootView;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onTextSubmitted(String pin) {
		// Without a listener, a submitted PIN is neither accepted nor rejected, and no shake runs.
		if (listener != null) {
			if (listener.verifyPassword(pin)) {
				listener.notifyResult(pin, true);
			} else {
				listener.notifyResult(pin, false);
				tipSummary.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Package-private for ShakeAnimationListener. It gets the vibrator service through the host
	 * activity, so the fragment must be attached.
	 */
	void vibrate(int milliseconds) {
		((Vibrator) getActivity().getSystemService("vibrator")).vibrate(milliseconds);
	}


}
