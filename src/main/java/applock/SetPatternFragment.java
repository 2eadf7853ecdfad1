/*
 * Sets a new pattern by asking for it twice. SetPatternInputCallback passes each non-empty drawing
 * to onPatternSubmitted and each empty one to onPatternError. The first drawing is kept in
 * firstPattern and shown as a shadow. The second either matches and goes to onPasswordSet, or
 * resets everything to the first step. The change-mode button sends onSwitchMode(0, 1) to the
 * listener.
 */
package applock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.passwdsdkui.widget.PatternLoginInputView;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class SetPatternFragment extends BaseSetPasswordFragment {
	private static final String TAG = SetPatternFragment.class.getSimpleName();
	protected PatternLoginInputView loginView;
	private View changeModeButton;
	private String firstPattern;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.psui_init_pattern, container, false);
		((CommonTitleBar) rootView.findViewById(IdRes.title_bar)).setTitle(getString(StringRes.psui_set_password));

		loginView = (PatternLoginInputView) rootView.findViewById(IdRes.login_view);
		bindInputListener();

		loginView.setPwdInit(true);
		loginView.setInfoText(getString(StringRes.psui_lock_set_password));
		loginView.setInitText(StringRes.psui_lock_link_4_point);
		changeModeButton = rootView.findViewById(IdRes.change_lock_mode);
		changeModeButton.setOnClickListener(new SetPatternModeClickListener(this));
		// Applies the flag again now that changeModeButton exists, so a value set before the view
		// was built takes effect.
		setShowChangeMode(showChangeMode);

		return rootView;
	}

	@Override
	public void setShowChangeMode(boolean showChangeMode) {
		super.setShowChangeMode(showChangeMode);
		// The button is null until onCreateView runs; the flag is still stored and applied there.
		if (changeModeButton != null) {
			changeModeButton.setVisibility(this.showChangeMode ? View.VISIBLE : View.GONE);
		}
	}

	protected void bindInputListener() {
		loginView.setOnTextChangeLenstener(new SetPatternInputCallback(this));
	}

	/**
	 * Returns to the first step: it forgets the first drawing, restores initial mode and asks the
	 * user to draw again.
	 */
	protected void onPatternError(String toast) {
		loginView.shakeOnError(toast);
		firstPattern = null;
		loginView.setPwdInit(true);
		loginView.setInitText(StringRes.psui_password_pro_tip_text_setting_pattern_again);
		loginView.clearShadowPattern();
		loginView.clearPassword();
	}

	// First entry is stored and shown as a shadow; the second must match it.
	final void onPatternSubmitted() {
		String pattern = loginView.getEnteredPassword();
		if (!TextUtils.isEmpty(pattern)) {
			if (TextUtils.isEmpty(firstPattern)) {
				firstPattern = pattern;
				loginView.setPwdInit(false);
				loginView.setInitText(StringRes.psui_password_pro_tip_text_confirm_pattern);
				loginView.setShadowPattern(PatternUtils.stringToPattern(firstPattern));
			} else {
				// Example: drawing A and then A again calls onPasswordSet(A). Drawing A and then B
				// calls onPatternError with the not-same message, and the next drawing counts as a
				// new first one.
				if (pattern.equals(firstPattern)) {
					if (listener != null)
						listener.onPasswordSet(pattern);
				} else {
					onPatternError(getString(StringRes.psui_password_not_same));
				}
			}
		}
	}
}
