/*
 * Asks the user to draw an existing pattern and reports the outcome. PatternInputCallback receives
 * each drawing and asks the listener to verify it. On success it stores the pattern and calls
 * onPasswordCorrect; otherwise it calls onPasswordWrong, and both report through notifyResult. The
 * forgot-password button leads to onForgotPassword, and showChangeMode shows or hides it only
 * once, when the view is built.
 */
package applock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.xlocker.passwdsdkui.widget.PatternLoginInputView;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class PatternCheckFragment extends BaseCheckPasswordFragment implements View.OnClickListener {
	private static final String TAG = PatternCheckFragment.class.getSimpleName();
	PatternLoginInputView loginView;
	String password;
	private View rootView;
	private TextView forgotButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.psui_check_pattern, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// rootView must be set before initViews, which looks up every child view through it.
		this.rootView = view;
		((CommonTitleBar)view.findViewById(IdRes.title_bar)).setTitle(StringRes.psui_input_password);
		initViews();
	}

	/**
	 * Protected so a subclass can attach a different input callback; initViews calls it last,
	 * after the views are found.
	 */
	protected void bindInputListener() {
		loginView.setOnTextChangeLenstener(new PatternInputCallback(this));
	}

	protected void onPasswordCorrect() {
		// Stops further drawing after a correct pattern, before the host is told.
		loginView.disableInput();
		if (listener != null)
			listener.notifyResult(password, true);
	}

	protected void onPasswordWrong() {
		String word = getString(StringRes.psui_enter_wrong_password);
		// Shakes with the wrong-password text and also shows that text as error info.
		loginView.shakeOnError(word);
		loginView.showErrorInfo(getString(StringRes.psui_enter_wrong_password), true);
		if (listener != null)
			listener.notifyResult(password, false);
	}

	private void initViews() {
		loginView = ((PatternLoginInputView) rootView.findViewById(IdRes.login_view));
		loginView.setInitText(StringRes.psui_lock_draw_pattern);
		forgotButton = (TextView)rootView.findViewById(IdRes.change_lock_mode);
		forgotButton.setText(StringRes.psui_lock_forget_password);
		forgotButton.setVisibility(showChangeMode ? View.VISIBLE : View.GONE);
		forgotButton.setOnClickListener(this);
		bindInputListener();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.change_lock_mode
				&& listener != null) {
			listener.onForgotPassword();
		}
	}
}
