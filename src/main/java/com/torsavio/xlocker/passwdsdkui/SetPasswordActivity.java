/*
 * Moves through one or two fragments in a shared container: a set-password fragment, then on first
 * setup SecurityQuestionFragment, each reporting back through a listener method here. The entered
 * password waits in a field until finishWith builds the result, so the question step always comes
 * after onPasswordSet. A mode switch builds a new set-password fragment, so any half-entered input
 * is dropped.
 */
package com.torsavio.xlocker.passwdsdkui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import applock.BaseSetPasswordFragment;
import applock.IdRes;
import applock.LayoutRes;
import applock.PasswordSetListener;
import applock.QuestionAnswerListener;
import applock.SecurityQuestionFragment;
import applock.SetPatternFragment;
import applock.SetPincodeFragment;

/**
 * Sets a new password: a pattern (extra_mode 0) or a PIN (1), entered twice by the fragment. With
 * extra_set_password_type 1 (first setup) a security question follows, and the user may switch
 * between pattern and PIN. Returns extra_mode, extra_password and, on first setup, extra_question
 * and extra_answer.
 */
public class SetPasswordActivity extends FragmentActivity implements PasswordSetListener, QuestionAnswerListener {
    private int mode;
    private boolean firstSetup;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.psui_loader_activity);
        mode = getIntent().getIntExtra("extra_mode", 0);
        // Any other value, including a missing extra, counts as a plain change with no question
        // step.
        firstSetup = getIntent().getIntExtra("extra_set_password_type", 0) == 1;
        showSetPassword();
    }

    private void showSetPassword() {
        BaseSetPasswordFragment fragment = mode == 1 ? new SetPincodeFragment() : new SetPatternFragment();
        // Mode switching is offered only on first setup.
        fragment.setShowChangeMode(firstSetup);
        fragment.setListener(this);
        show(fragment);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(IdRes.container, fragment).commit();
    }

    @Override
    public void onPasswordSet(String password) {
        this.password = password;
        if (firstSetup) {
            SecurityQuestionFragment fragment = new SecurityQuestionFragment();
            fragment.setCallback(this);
            show(fragment);
        } else {
            // Without a question step, no question or answer extras are added.
            finishWith(null, null);
        }
    }

    @Override
    public void onSwitchMode(int fromMode, int toMode) {
        // toMode is stored unchecked; any value other than 1 shows the pattern fragment.
        mode = toMode;
        showSetPassword();
    }

    @Override
    public void onAnswerSubmitted(String question, String answer) {
        finishWith(question, answer);
    }

    private void finishWith(String question, String answer) {
        Intent data = new Intent();
        // The mode after any switch, so the caller learns which kind the user ended up with.
        data.putExtra("extra_mode", mode);
        data.putExtra("extra_password", password);
        // The answer is added only together with a non-null question.
        if (question != null) {
            data.putExtra("extra_question", question);
            data.putExtra("extra_answer", answer);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
