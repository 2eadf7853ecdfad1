/*
 * Wraps a LockPatternView with a tip area and runs the pattern-login screen. Drawing events go to
 * a PatternLoginListener built with this view. checkPattern rejects short patterns, and
 * comparePattern matches the rest against the held pattern and reports a match through the
 * LockInputCallback. Delayed work runs through a Handler that uses this class as its callback,
 * with two message codes: one clears the drawn pattern and the other ends the error display. The
 * fields showingError, summaryBackup and pendingText share the tip-summary state: while an error
 * is showing, new summary text waits in pendingText and appears once the error ends.
 */
package com.torsavio.xlocker.passwdsdkui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import applock.AnimRes;
import applock.IdRes;
import applock.InputMode;
import applock.LayoutRes;
import applock.LockInputCallback;
import applock.PatternDisplayMode;
import applock.PatternListener;
import applock.PatternLoginListener;
import applock.PatternUtils;
import applock.StringRes;
import applock.ToastUtil;

import java.util.List;

public class PatternLoginInputView extends FrameLayout implements Handler.Callback {


    public InputMode mode = InputMode.COMPARE;
    /**
     * This is the reference pattern for comparePattern. It starts null, and while it is null
     * comparisons do nothing.
     */
    protected List pattern = null;

    /**
     * Handler(Callback) binds to the looper of the thread that builds the view, so its messages
     * run back on that thread through handleMessage below.
     */
    private final Handler handler = new Handler(this);
    private final PatternListener patternListener = new PatternLoginListener(this);

    private final Context viewContext;
    public LockInputCallback textChangeListener = null;

    private LockPatternView patternView;
    private String summaryBackup;
    private View tipView;
    private TextView tipInfoView;
    private TextView tipSummaryView;

    private boolean showingError = false;
    private String pendingText;
    private String errorText;
    private Animation shakeAnimation;
    /**
     * setDisplayMode uses the first color for normal drawing and the second for WRONG.
     */
    private static int blueColor = Color.parseColor("#007eff");
    private static int wrongColor = Color.parseColor("#e67136");

    /**
     * These static accessors let code outside the class read or set private state. setErrorText
     * returns its argument so it can be used inline.
     */
    public static LockPatternView getPatternView(PatternLoginInputView view) {
        return view.patternView;
    }

    public static String setErrorText(PatternLoginInputView view, String text) {
        view.errorText = text;
        return text;
    }

    public static Handler getMessageHandler(PatternLoginInputView view) {
        return view.handler;
    }

    public static Context getViewContext(PatternLoginInputView view) {
        return view.viewContext;
    }

    public static Animation getShakeAnimation(PatternLoginInputView view) {
        return view.shakeAnimation;
    }

    public static TextView getTipSummaryView(PatternLoginInputView view) {
        return view.tipSummaryView;
    }


    public PatternLoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewContext = context;
        initView(context);
    }

    public PatternLoginInputView(Context context) {
        super(context);
        this.viewContext = context;
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(getContext()).inflate(LayoutRes.psui_pattern_login, this);
        tipView = (View) findViewById(IdRes.tip_view);
        tipInfoView = (TextView) findViewById(IdRes.tip_info);
        tipSummaryView = (TextView) findViewById(IdRes.tip_summary);
        patternView = (LockPatternView) findViewById(IdRes.lock_pattern_view);
        // The current pattern is applied again with its display mode only when both are non-null;
        // otherwise nothing is reapplied before the listener is attached.
        final PatternDisplayMode displayMode = patternView.getDisplayMode();
        List pattern = patternView.getPattern();
        if (null != pattern) {
            if (null != displayMode)
                patternView.setPattern(displayMode, pattern);
        }
        patternView.setOnPatternListener(patternListener);
        patternView.setDiameterFactor(0.05f);
        shakeAnimation = AnimationUtils.loadAnimation(
                getContext(), AnimRes.psui_shake);

    }

    public List getLastPattern(){
        return pattern;
    }

    public void checkPattern(List pattern) {
        // Patterns with fewer than four points never reach comparePattern: a toast is shown, the
        // path turns the wrong color and patternView.shock(300) runs.
        if (pattern.size() < 4) {
            String string = ToastUtil.getString(viewContext, StringRes.psui_lock_link_4_point);
            ToastUtil.showToastNow(viewContext, string,
                    Toast.LENGTH_SHORT);
            setDisplayMode(PatternDisplayMode.WRONG);
            patternView.shock(300);
        }  else {
            comparePattern(pattern);
        }
    }


    protected void comparePattern(List cpattern) {
        if (null == pattern)
            return;
        // The two patterns are compared as their PatternUtils string forms, so a match means
        // identical strings, not the same list object.
        String secondStr = PatternUtils.patternToString(cpattern);

        if (PatternUtils.patternToString(pattern).equals(secondStr)) {

            // On a match only the callback runs; the display mode is left unchanged.
            if (textChangeListener != null)
                textChangeListener.onPatternEntered(secondStr);

        } else {
            setDisplayMode(PatternDisplayMode.WRONG);
            patternView.shock(300);
            ToastUtil.showToastResId(viewContext,
                    StringRes.psui_password_not_same, Toast.LENGTH_LONG);
        }

    }

    private void setTipViewVisibility(int v) {
        if (tipView != null)
            tipView.setVisibility(v);
    }

    public String getEnteredPassword() {
        return PatternUtils.patternToString(patternView.getPattern());
    }

    public void shakeOnError(final String text) {
        setDisplayMode(PatternDisplayMode.WRONG);
        patternView.shock(300);
        errorText = text;
        // The current summary is saved before the error replaces it, so HIDE_SHAKE_ERROR or
        // clearAnim can restore it.
        summaryBackup = tipSummaryView.getText().toString();
        tipSummaryView.setText(errorText);
        tipSummaryView.startAnimation(shakeAnimation);
        showingError = true;
        // Clearing pendingText drops any text waiting from before this error, so only setInitText
        // calls made during this error are applied afterward.
        pendingText = "";
        // The restore fires 400 ms after the shake animation's duration, so with a 500 ms
        // animation the summary returns after 900 ms.
        handler.sendEmptyMessageDelayed(HIDE_SHAKE_ERROR, shakeAnimation.getDuration() + 400);
    }

    public void setPatternViewAspect(int aspectRatio) {
        patternView.setAspect(aspectRatio);
    }

    public void showErrorInfo(String info, boolean isInInit) {
        setDisplayMode(PatternDisplayMode.WRONG);
        // The wrong-colored path stays visible for 400 ms before CLEAR_PATTERN clears it and calls
        // onCancel on the callback.
        handler.sendEmptyMessageDelayed(CLEAR_PATTERN, 400);
    }


    public void setPwdInit(boolean reInit) {
        // Even with no delay, the clear runs only when the handler's queue reaches it, not inside
        // this call.
        handler.sendEmptyMessage(CLEAR_PATTERN);
    }

    public void clearPattern() {
        patternView.clearPattern();
        // Every clear, whether called directly or through CLEAR_PATTERN, tells the callback
        // onCancel.
        if (textChangeListener != null)
            textChangeListener.onCancel();
    }

    public void setShadowPattern(List pattern) {
        patternView.setShadowPattern(pattern);
    }

    public void clearShadowPattern() {
        patternView.clearShadowPattern();
    }

    public void setDisplayMode(PatternDisplayMode inCorrect) {
        if (inCorrect == PatternDisplayMode.WRONG)
            patternView.setPathPaintColor(wrongColor);
        else
            patternView.setPathPaintColor(blueColor);
        patternView.setDisplayMode(inCorrect);
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        patternView.setTactileFeedbackEnabled(enabled);
    }

    /**
     * These are the handler message codes. CLEAR_PATTERN clears the drawn pattern, and
     * HIDE_SHAKE_ERROR restores the summary after an error.
     */
    private static final int CLEAR_PATTERN = 0;
    private static final int HIDE_SHAKE_ERROR = 1;

    public void setInitText(int id) {
        // While an error is showing, the text only replaces pendingText. It becomes summaryBackup
        // later, when the error ends.
        if (showingError) {
            pendingText = ToastUtil.getString(viewContext, id);
        } else {
            summaryBackup = ToastUtil.getString(viewContext, id);
            tipSummaryView.setText(summaryBackup);
            pendingText = "";
        }
    }

    public void setInitText(String s) {
        if (showingError)
            pendingText = s;
        else {
            pendingText = "";
            summaryBackup = s;
            tipSummaryView.setText(summaryBackup);
        }
    }

    public void setInfoText(String s) {
        tipInfoView.setText(s);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CLEAR_PATTERN:
                clearPattern();
                break;
            case HIDE_SHAKE_ERROR:
                tipSummaryView.setText(summaryBackup);
                showingError = false;
                if (!TextUtils.isEmpty(pendingText)) {
                    // showingError is already false here, so setInitText takes its direct branch
                    // and shows the waiting text at once.
                    setInitText(pendingText);
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    public void clearPassword() {
        handler.sendEmptyMessageDelayed(CLEAR_PATTERN, 400);
    }

    public void setInStealthMode(boolean b) {
        patternView.setInStealthMode(b);
    }

    /**
     * Reapplies the current pattern without the shadow pattern and then turns off input, so the
     * returned view still shows the drawn path.
     */
    public LockPatternView removeSnapshot() {
        final List pattern = patternView.getPattern();
        final PatternDisplayMode displayMode = patternView.getDisplayMode();
        patternView.clearShadowPattern();
        patternView.setPattern(displayMode, pattern);
        patternView.disableInput();
        return patternView;
    }

    public boolean isPatternInProgress() {
        return patternView != null && patternView.isPatternInProgress();
    }

    /**
     * Ends any error display at once. The animation stops, both queued messages are dropped, and
     * the summary is settled as HIDE_SHAKE_ERROR would settle it, except that waiting text goes
     * straight into summaryBackup.
     */
    public void clearAnim() {
        tipSummaryView.clearAnimation();
        handler.removeMessages(CLEAR_PATTERN);
        handler.removeMessages(HIDE_SHAKE_ERROR);
        if (showingError) {
            if (!TextUtils.isEmpty(pendingText)) {
                summaryBackup = pendingText;
                pendingText = "";
            }
        }
        tipSummaryView.setText(summaryBackup);
        showingError = false;
    }

    public void disableInput() {
        patternView.disableInput();
    }

    public void onDestroy() {
        // Detaching the listener releases whatever listener the animation still holds.
        if (shakeAnimation != null)
            shakeAnimation.setAnimationListener(null);
    }

    public void setOnTextChangeLenstener(LockInputCallback textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

}
