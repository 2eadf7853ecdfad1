package com.torsavio.xlocker.passwdsdkui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import applock.AppSetup;
import applock.BaseCheckPasswordFragment;
import applock.BaseSetPasswordFragment;
import applock.IdRes;
import applock.LayoutRes;
import applock.PasswordCheckListener;
import applock.PasswordRecord;
import applock.PasswordSetListener;
import applock.PatternCheckFragment;
import applock.PincodeCheckFragment;
import applock.QuestionAnswerFragment;
import applock.QuestionCheckListener;
import applock.SetPatternFragment;
import applock.SetPincodeFragment;

/**
 * Asks for the password of extra_password_alias, as a pattern (extra_mode 0) or a PIN (1). The
 * right one returns RESULT_OK with extra_password. "Forgot password" (unless
 * extra_disable_retrieve) asks the security question, then a new password, and returns result
 * code 2 with extra_password and extra_answer for the caller to reset with.
 */
public class GateKeeperActivity extends FragmentActivity implements PasswordCheckListener,
        QuestionCheckListener, PasswordSetListener {
    private int mode;
    private String alias;
    private String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.psui_loader_activity);
        mode = getIntent().getIntExtra("extra_mode", 0);
        alias = getIntent().getStringExtra("extra_password_alias");
        BaseCheckPasswordFragment fragment = mode == 1 ? new PincodeCheckFragment() : new PatternCheckFragment();
        fragment.setShowChangeMode(!getIntent().getBooleanExtra("extra_disable_retrieve", false));
        fragment.setListener(this);
        show(fragment);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(IdRes.container, fragment).commit();
    }

    private PasswordRecord record() {
        return AppSetup.getInstance().getPassword(alias);
    }

    @Override
    public boolean verifyPassword(String password) {
        PasswordRecord record = record();
        return record != null && record.matches(password);
    }

    @Override
    public void notifyResult(String enteredPassword, boolean correct) {
        if (correct) {
            Intent data = new Intent();
            data.putExtra("extra_password", enteredPassword);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onForgotPassword() {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setCallback(this);
        show(fragment);
    }

    @Override
    public String getQuestion() {
        PasswordRecord record = record();
        return record != null ? record.getQuestion() : null;
    }

    @Override
    public boolean verifyAnswer(String question, String answer) {
        PasswordRecord record = record();
        return record != null && record.matchesAnswer(answer);
    }

    @Override
    public void onAnswerChecked(String question, String answer, boolean correct) {
        if (correct) {
            this.answer = answer;
            BaseSetPasswordFragment fragment = mode == 1 ? new SetPincodeFragment() : new SetPatternFragment();
            fragment.setShowChangeMode(false);
            fragment.setListener(this);
            show(fragment);
        }
    }

    @Override
    public void onPasswordSet(String password) {
        Intent data = new Intent();
        data.putExtra("extra_password", password);
        data.putExtra("extra_answer", answer);
        setResult(2, data);
        finish();
    }

    @Override
    public void onSwitchMode(int fromMode, int toMode) {
    }
}
