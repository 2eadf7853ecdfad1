/*
 * Runs the screen for picking a security question and entering its answer. The question field
 * takes free text or a pick from a drop-down popup of predefined questions. Watchers and
 * QuestionInputCallback keep selectedQuestion in step with the typed title and swap between a text
 * answer and a date picker. The small listener classes read and write the package-private fields
 * here directly. onAttach must run before onCreateView, which reads the question list, and a
 * submission reaches the listener given to setCallback through SubmitClickListener.
 */
package applock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;
import com.torsavio.xlocker.ui.common.layout.CommonBottomBar1;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class SecurityQuestionFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = SecurityQuestionFragment.class.getSimpleName();
    /**
     * May stay null. In that case submitting still shows the confirmation toast.
     */
    QuestionAnswerListener callback;
    QuestionList questionList;
    /**
     * The predefined question whose title matches the question field, or null for a custom
     * question. It decides the answer layout and where the answer is read on submit.
     */
    SecurityQuestion selectedQuestion;
    EditText questionEdit;
    EditText answerEdit;
    ImageView answerClearButton;
    TextView tipView;
    Button okButton;
    private ViewGroup textAnswerLayout;
    private ViewGroup dateAnswerLayout;
    DatePicker datePicker;
    private KeyboardVisibilityDetector keyboardDetector;
    private KeyboardHelper imeHelper;
    private QuestionSpinnerAdapter spinnerAdapter;
    private PopupWindow popupWindow;
    /**
     * The drop-down button last clicked. Its icon shows whether the popup is open, and it must be
     * set before the popup is shown.
     */
    private ImageButton arrowButton;
    private final AdapterView.OnItemClickListener itemClickListener = new QuestionItemClickListener(this);
    private final View.OnKeyListener keyListener = new PopupKeyListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here so that onCreateView and the adapter can read it.
        questionList = new QuestionList(activity);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new PopupTouchListener(this);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImmersiveUtils.apply(getView().findViewWithTag("common_immersive_tag"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = layoutInflater.inflate(LayoutRes.psui_init_question, viewGroup, false);
        textAnswerLayout = (ViewGroup) contentView.findViewById(IdRes.text_answer);
        dateAnswerLayout = (ViewGroup) contentView.findViewById(IdRes.date_answer);
        datePicker = (DatePicker) contentView.findViewById(IdRes.date_picker);
        datePicker.setOnDateChangedListener(new DateChangeListener(this));
        questionEdit = (EditText) contentView.findViewById(IdRes.ques_edit);
        // The hint is formatted with the same 50-character limit that the watchers enforce.
        questionEdit.setHint(getString(StringRes.psui_passwd_question_question_hint, 50));
        questionEdit.setOnFocusChangeListener(new QuestionFocusListener(this));

        answerEdit = (EditText) contentView.findViewById(IdRes.answer);
        answerEdit.setHint(getString(StringRes.psui_passwd_question_answer_hint, 50));
        answerEdit.setOnFocusChangeListener(new AnswerFocusListener2(this));

        tipView = (TextView) contentView.findViewById(IdRes.tip_summary);
        ImageButton questionSelect = (ImageButton) contentView.findViewById(IdRes.ques_select);
        questionSelect.setOnClickListener(this);

        answerClearButton = (ImageView) contentView.findViewById(IdRes.answer_clear);
        answerClearButton.setVisibility(View.GONE);
        answerClearButton.setOnClickListener(this);

        CommonBottomBar1 bottomBar = (CommonBottomBar1) contentView.findViewById(IdRes.common_btn_bar);
        bottomBar.setBackgroundColor(getResources().getColor(ColorRes.psui_bg_gray3));
        bottomBar.getButtonCancel().setVisibility(View.GONE);
        bottomBar.getButtonOption().setVisibility(View.GONE);

        bottomBar.getButtonOK().setVisibility(View.VISIBLE);
        okButton = bottomBar.getButtonOK();
        okButton.setEnabled(true);
        okButton.setText(StringRes.psui_init_finish);
        okButton.setOnClickListener(new SubmitClickListener(this));

        // One callback serves both watchers and tells the fields apart by which EditText it
        // receives.
        QuestionInputCallback callback = new QuestionInputCallback(this);
        // The watchers are attached before the initial setText below. Filling in the first
        // question therefore already runs the length check, the selection match and the answer
        // layout update.
        questionEdit.addTextChangedListener(new MaxLengthTextWatcher(questionEdit, 50, callback));
        answerEdit.addTextChangedListener(new MaxLengthTextWatcher(answerEdit, 50, callback));
        if (spinnerAdapter == null) {
            spinnerAdapter = new QuestionSpinnerAdapter(this);
        }
        // Precondition: the question list is not empty, because selectedQuestion.title is read
        // right away.
        selectedQuestion = questionList.getQuestion(0);
        questionEdit.setText(selectedQuestion.title);

        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(IdRes.title_bar);
        titleBar.setTitle(getString(StringRes.psui_set_safe_question));

        imeHelper = new KeyboardHelper(getActivity(), questionEdit);
        initKeyboardDetector();

        return contentView;
    }

    private void initKeyboardDetector() {
        // The detector watches layout passes of the date picker's view tree and clears the
        // picker's focus when the keyboard goes away.
        keyboardDetector = new KeyboardVisibilityDetector(datePicker);
        keyboardDetector.addListener(new DatePickerKeyboardListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imeHelper != null) imeHelper.requestInput(false);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.answer_clear) {
            // Clearing the text runs the answer watcher, which hides the clear button because the
            // field is now empty.
            answerEdit.setText("");
        } else if (viewId == IdRes.ques_select) {
            View focusedView = getActivity().getCurrentFocus();
            if (focusedView != null) {
                imeHelper.hideInput(focusedView.getWindowToken());
            }
            arrowButton = (ImageButton) view;
            // The same button toggles: a second click while the popup is showing closes it instead
            // of opening another.
            if (popupWindow != null && popupWindow.isShowing()) {
                dismissPopup();
            } else {
                if (spinnerAdapter == null) {
                    spinnerAdapter = new QuestionSpinnerAdapter(this);
                }
                showQuestionPopup(questionEdit, spinnerAdapter, itemClickListener);
            }
        }
    }

    final void updateAnswerVisibility() {
        // Only type 1 questions show the date picker. A null question or any other type shows the
        // text field.
        if (selectedQuestion != null && selectedQuestion.isDateType()) {
            textAnswerLayout.setVisibility(View.GONE);
            dateAnswerLayout.setVisibility(View.VISIBLE);
        } else {
            dateAnswerLayout.setVisibility(View.GONE);
            textAnswerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showQuestionPopup(View anchor, BaseAdapter adapter, AdapterView.OnItemClickListener clickListener) {
        View contentView = getLayoutInflater(null).inflate(LayoutRes.psui_spinner,
                new FrameLayout(getActivity()), false);

        ListView listView = (ListView) contentView.findViewById(IdRes.detail);
        listView.setAdapter(adapter);
        // The width is the anchor's width plus 5 pixels on each side, which matches the 5-pixel
        // left shift used when showing. For example, a 600-pixel field gives a 610-pixel popup.
        // The last argument makes the popup focusable, so key events reach the list.
        popupWindow = new PopupWindow(contentView, anchor.getWidth() + (int) 5.0F * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        contentView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(clickListener);
        listView.setOnKeyListener(keyListener);
        int xOffset = (int) 5.0F;
        int yOffset = (int) 8.0F;
        // Drops the popup below the anchor, shifted 5 pixels left and 8 pixels up.
        showPopupAt(anchor, xOffset, yOffset);
    }

    final void dismissPopup() {
        // Needs arrowButton and popupWindow to be set, which happens only after the popup has been
        // shown once. The icon flips back to the down arrow.
        arrowButton.setImageResource(DrawableRes.psui_down_arrow);
        popupWindow.dismiss();
    }

    private void showPopupAt(View anchorView, int xOffset, int yOffset) {
        arrowButton.setImageResource(DrawableRes.psui_up_arrow);
        popupWindow.showAsDropDown(anchorView, -xOffset, -yOffset);
    }

    public void setCallback(QuestionAnswerListener listener) {
        callback = listener;
    }
}
