package applock;

import com.torsavio.xlocker.passwdsdkui.widget.PatternLoginInputView;

import java.util.List;

/**
 * Connects pattern gestures to the input view. Starting or clearing resets the display to CORRECT.
 * A finished pattern is checked in CREATE mode or verified in COMPARE mode.
 */
public class PatternLoginListener implements PatternListener {
    final PatternLoginInputView view;

    public PatternLoginListener(PatternLoginInputView patternLoginInputView) {
        this.view = patternLoginInputView;
    }

    @Override
    public void onPatternStart() {
        view.setDisplayMode(PatternDisplayMode.CORRECT);
        if (view.textChangeListener != null) {
            view.textChangeListener.onPatternStart();
        }
    }

    @Override
    public void onPatternProgress(List list) {
    }

    @Override
    public void onPatternDetected(List pattern) {
        // Any other mode ignores the pattern.
        switch (view.mode) {
            case CREATE:
                view.checkPattern(pattern);
                return;
            case COMPARE:
                verifyPattern(pattern);
                return;
            default:
                return;
        }
    }

    private void verifyPattern(List pattern) {
        String patternStr = PatternUtils.encode(pattern);
        if (view.textChangeListener != null) {
            // The point count comes from the pattern view, not from the passed list. With four or
            // more points, the encoded pattern goes to onPatternEntered. With fewer, the error is
            // shown and an empty string is sent. Without a listener, nothing is shown.
            if (PatternLoginInputView.getPatternView(view).getPattern().size() >= 4) {
                view.textChangeListener.onPatternEntered(patternStr);
                return;
            }
            // Fewer than 4 points: show the error and report an empty pattern
            view.setDisplayMode(PatternDisplayMode.WRONG);
            PatternLoginInputView.getMessageHandler(view).sendEmptyMessageDelayed(0, 400);
            PatternLoginInputView.getPatternView(view).shock(300);
            PatternLoginInputView.setErrorText(view, ToastUtil.getString(PatternLoginInputView.getViewContext(view), StringRes.psui_lock_link_4_point));
            PatternLoginInputView.getTipSummaryView(view).startAnimation(
                    PatternLoginInputView.getShakeAnimation(view));
            view.textChangeListener.onPatternEntered("");
        }
    }

    @Override
    public void onPatternCleared() {
        view.setDisplayMode(PatternDisplayMode.CORRECT);
        if (view.textChangeListener != null) {
            view.textChangeListener.onCancel();
        }
    }
}
