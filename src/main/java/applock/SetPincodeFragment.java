/*
 * Sets a new PIN by asking for it twice on the number keys. step tracks which entry is expected,
 * and firstPin holds the first one. After the first entry the delay animation runs; after a
 * mismatch the shake animation runs. This fragment listens to both, locking the keys while either
 * plays, then clearing and unlocking them with the right prompt when it ends. The change-mode
 * button sends onSwitchMode(1, 0) to the listener.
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

public class SetPincodeFragment extends BaseSetPasswordFragment implements Animation.AnimationListener, InputCallback {
	private static final String TAG = SetPincodeFragment.class.getSimpleName();

	private TextView tipInfo;
	private TextView tipSummary;
	private NumberKeyslayout numberKeys;
	private View changeModeButton;
	private Animation shakeAnimation;
	private Animation delayAnimation;
	private String firstPin;
	private int step = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.psui_init_pincode, container, false);
		tipInfo = (TextView) rootView.findViewById(IdRes.tip_info);
		tipInfo.setText(StringRes.psui_lock_set_password);
		tipSummary = (TextView) rootView.findViewById(IdRes.tip_summary);
		tipSummary.setText(StringRes.psui_lock_input_4_pincode);

		numberKeys = (NumberKeyslayout) rootView.findViewById(IdRes.pincode);
		numberKeys.initNumberLayout();
		numberKeys.setOnPincodeListener(this);

		changeModeButton = rootView.findViewById(IdRes.change_lock_mode);
		// Called after changeModeButton is found so the override can show or hide it.
		setShowChangeMode(showChangeMode);
		changeModeButton.setOnClickListener(new SetPincodeModeClickListener(this));
		shakeAnimation = AnimationUtils.loadAnimation(getActivity(), AnimRes.psui_shake);
		shakeAnimation.setAnimationListener(this);
		delayAnimation = AnimationUtils.loadAnimation(getActivity(), AnimRes.psui_delay);
		delayAnimation.setAnimationListener(this);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (shakeAnimation != null) {
			shakeAnimation.cancel();
			shakeAnimation.setAnimationListener(null);
		}
		if (delayAnimation != null) {
			delayAnimation.cancel();
			delayAnimation.setAnimationListener(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == shakeAnimation) {
			tipSummary.setText(StringRes.psui_lock_input_4_pincode);
		} else if (animation == delayAnimation) {
			tipSummary.setText(StringRes.psui_lock_input_4_pincode_2);
		}

		// Runs after either animation, so the keys start empty and accept input for the next
		// entry.
		numberKeys.clear();
		numberKeys.enableInput();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		numberKeys.disableInput();
		// Only the shake shows the mismatch text and vibrates for 300 ms; the delay animation just
		// locks the keys.
		if (animation == shakeAnimation) {
			tipSummary.setText(StringRes.psui_password_not_same);
			vibrate(300);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onConfirm() {
	}

	// step 0: first entry, step 1: confirmation entry
	@Override
	public void onTextSubmitted(String pin) {
		// Example: typing 1234 and then 1234 calls onPasswordSet("1234"). Typing 1234 and then
		// 5678 returns step to 0 and shakes, so the next entry counts as a new first PIN.
		if (step == 0) {
			step = 1;
			firstPin = pin;
			tipSummary.startAnimation(delayAnimation);
		} else if (step == 1) {
			String secondPin = pin;
			// A null confirmation never matches, so it takes the mismatch path.
			if (secondPin != null && secondPin.equals(firstPin)) {
				if (listener != null) {
					listener.onPasswordSet(pin);
				}
			} else {
				step = 0;
				firstPin = null;
				tipSummary.startAnimation(shakeAnimation);
			}
		}
	}

	@Override
	public void setShowChangeMode(boolean showChangeMode) {
		super.setShowChangeMode(showChangeMode);
		// changeModeButton is null before onCreateView; the flag is stored and applied when the
		// view is built.
		if (changeModeButton != null) {
			changeModeButton.setVisibility(this.showChangeMode ? View.VISIBLE : View.GONE);
		}
	}

	private void vibrate(int milliseconds) {
		((Vibrator) getActivity().getSystemService("vibrator")).vibrate(milliseconds);
	}
}
