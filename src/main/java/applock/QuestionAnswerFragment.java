/*
 * Checks the answer to a stored security question, given as free text or as a date. onCreateView
 * asks the callback for the question title, looks it up in QuestionList and shows the date picker
 * or the text field depending on whether that question is date-typed. Helper listeners keep the
 * answer field's clear button in step with focus and text, and enable the next button again after
 * a date change. submit reads the active input, asks the callback to verify it and reports the
 * outcome; on failure it shakes the tip text while QuestionShakeListener swaps its message.
 */
package applock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;
import com.torsavio.xlocker.ui.common.layout.CommonBottomBar1;

public class QuestionAnswerFragment extends Fragment implements View.OnClickListener {
	public static final String TAG = QuestionAnswerFragment.class.getSimpleName();
	/**
	 * Must be set with setCallback before onCreateView, since the question title and answer type
	 * are read only there.
	 */
	protected QuestionCheckListener callback;
	private ViewGroup textAnswerLayout;
	private ViewGroup dateAnswerLayout;
	DatePicker datePicker;
	private TextView tipInfo;
	TextView tipSummary;
	private KeyboardVisibilityDetector dateController;
	private EditText questionEdit;
	/**
	 * nextButton, answerEdit and clearButton are package-private because the helper listeners read
	 * or change them.
	 */
	Button nextButton;
	EditText answerEdit;
	ImageView clearButton;
	/**
	 * Null when there is no callback, the title is empty or QuestionList finds no match; submit
	 * then treats the answer as text.
	 */
	private SecurityQuestion questionType;
	private Animation shakeAnimation;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImmersiveUtils.apply(getView().findViewWithTag("common_immersive_tag"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutRes.psui_init_question, container, false);
		textAnswerLayout = ((ViewGroup) rootView.findViewById(IdRes.text_answer));
		dateAnswerLayout = ((ViewGroup) rootView.findViewById(IdRes.date_answer));
		tipInfo = ((TextView) rootView.findViewById(IdRes.tip_info));
		tipInfo.setText(StringRes.psui_lock_check_quesion);
		tipSummary = ((TextView) rootView.findViewById(IdRes.tip_summary));
		shakeAnimation = AnimationUtils.loadAnimation(getActivity(), AnimRes.psui_shake);
		shakeAnimation.setAnimationListener(new QuestionShakeListener(this));

		datePicker = (DatePicker)rootView.findViewById(IdRes.date_picker);
		datePicker.setOnDateChangedListener(new DatePickerChangeListener(this));

		questionEdit = ((EditText) rootView.findViewById(IdRes.ques_edit));
		answerEdit = ((EditText) rootView.findViewById(IdRes.answer));
		CommonBottomBar1 bar = ((CommonBottomBar1) rootView.findViewById(IdRes.common_btn_bar));
		bar.setBackgroundColor(getResources().getColor(ColorRes.psui_bg_gray3));
		bar.getButtonCancel().setVisibility(View.GONE);
		bar.getButtonOption().setVisibility(View.GONE);
		nextButton = bar.getButtonOK();
		nextButton.setVisibility(View.VISIBLE);
		// Starts enabled. Only a wrong date answer disables it, and DatePickerChangeListener
		// enables it again.
		nextButton.setEnabled(true);
		nextButton.setText(StringRes.psui_next_step);
		nextButton.setOnClickListener(new NextStepClickListener(this));

		ImageButton buton = (ImageButton) rootView.findViewById(IdRes.ques_select);
		buton.setVisibility(View.GONE);
		clearButton = ((ImageView) rootView.findViewById(IdRes.answer_clear));
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);
		answerEdit.setOnFocusChangeListener(new AnswerFocusListener(this));
		AnswerInputCallback inputCallbackObj = new AnswerInputCallback(this);

		// The question is display text only. It cannot take focus, so the user cannot edit it.
		questionEdit.setFocusable(false);
		answerEdit.addTextChangedListener(new MaxLengthTextWatcher(answerEdit, 0, inputCallbackObj));

		answerEdit.setHint(StringRes.psui_check_ques_hint);
		answerEdit.setHintTextColor(getResources().getColor(ColorRes.psui_grey));
		if (callback != null) {
			String questionTitle = callback.getQuestion();
			if (!TextUtils.isEmpty(questionTitle)) {
				questionEdit.setText(questionTitle);
				questionEdit.setSelection(0, questionTitle.length());
				questionType = new QuestionList(getActivity()).findByTitle(questionTitle);

				// A matched date-type question shows only the date picker; every other found
				// title, including an unmatched one, shows the text field.
				if (questionType != null && questionType.isDateType()) {
					textAnswerLayout.setVisibility(View.GONE);
					dateAnswerLayout.setVisibility(View.VISIBLE);
				} else {
					dateAnswerLayout.setVisibility(View.GONE);
					textAnswerLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		initDatePicker();
		return rootView;
	}

	private void initDatePicker() {
		dateController = new KeyboardVisibilityDetector(datePicker);
		dateController.addListener(new DatePickerScrollCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.answer_clear) {
			answerEdit.setText("");
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels while the views still exist, then detaches the listener so no later animation
		// callback writes to tipSummary.
		if (shakeAnimation != null) {
			shakeAnimation.cancel();
			shakeAnimation.setAnimationListener(null);
		}
		super.onDestroyView();
	}

	/**
	 * Called by NextStepClickListener. With no callback, nothing is checked and nothing shakes.
	 */
	final void submit() {
		boolean isDateAnswer = questionType != null && questionType.isDateType();

		// The question text is sent back as shown, so verifyAnswer receives the same title that
		// getQuestion supplied.
		String question = questionEdit.getText().toString();
		String answer = isDateAnswer ? datePicker.getDate() : answerEdit.getText().toString();

		if (callback != null) {
			if (callback.verifyAnswer(question, answer)) {
				callback.onAnswerChecked(question, answer, true);
			} else {
				if (isDateAnswer) {
					// The same date cannot be submitted again: next stays disabled until the user
					// changes the date.
					nextButton.setEnabled(false);
				} else {
					// Clearing the text lets the invalid-answer hint show in its place.
					answerEdit.setText("");
					answerEdit.setHint(StringRes.psui_check_ques_invalid);
					answerEdit.setHintTextColor(getResources().getColor(ColorRes.psui_red));
				}
				tipSummary.startAnimation(shakeAnimation);
				callback.onAnswerChecked(question, answer, false);
			}
		}
	}

	public void setCallback(QuestionCheckListener callback) {
		this.callback = callback;
	}
}
