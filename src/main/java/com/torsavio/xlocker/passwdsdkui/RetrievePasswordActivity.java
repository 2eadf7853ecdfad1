/*
 * Runs a two-step recovery in one fragment container. QuestionAnswerFragment calls back into
 * getQuestion and verifyAnswer, which both read the stored PasswordRecord of the alias.
 * onAnswerChecked swaps in a set-password fragment only when the answer is correct. The checked
 * question and answer wait in fields until onPasswordSet packs them with the new password into the
 * result and finishes. Nothing is written to AppSetup here.
 */
package com.torsavio.xlocker.passwdsdkui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import applock.AppSetup;
import applock.BaseSetPasswordFragment;
import applock.IdRes;
import applock.LayoutRes;
import applock.PasswordRecord;
import applock.PasswordSetListener;
import applock.QuestionAnswerFragment;
import applock.QuestionCheckListener;
import applock.SetPatternFragment;
import applock.SetPincodeFragment;

/**
 * Recovers the password of extra_password_alias: the security question first, then a new pattern
 * (extra_mode 0) or PIN (1). Returns extra_password_alias, extra_password, extra_question and
 * extra_answer; the caller stores the new password.
 */
public class RetrievePasswordActivity extends FragmentActivity implements QuestionCheckListener, PasswordSetListener {
    private int mode;
    private String alias;
    /**
     * Set only in onAnswerChecked on a correct answer, before the set-password fragment is shown,
     * so onPasswordSet finds them filled.
     */
    private String question;
    private String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.psui_loader_activity);
        mode = getIntent().getIntExtra("extra_mode", 0);
        alias = getIntent().getStringExtra("extra_password_alias");
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setCallback(this);
        show(fragment);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(IdRes.container, fragment).commit();
    }

    /**
     * Looked up on each call, so an unknown alias gives null and both checks below fall back to
     * null or false.
     */
    private PasswordRecord record() {
        return AppSetup.getInstance().getPassword(alias);
    }

    @Override
    public String getQuestion() {
        PasswordRecord record = record();
        return record != null ? record.getQuestion() : null;
    }

    @Override
    public boolean verifyAnswer(String question, String answer) {
        PasswordRecord record = record();
        // Only the answer is compared; the question argument plays no part.
        return record != null && record.matchesAnswer(answer);
    }

    @Override
    public void onAnswerChecked(String question, String answer, boolean correct) {
        if (correct) {
            this.question = question;
            this.answer = answer;
            // Any mode other than 1 gives the pattern fragment. Mode switching is turned off, so
            // the new password keeps the kind the caller passed in.
            BaseSetPasswordFragment fragment = mode == 1 ? new SetPincodeFragment() : new SetPatternFragment();
            fragment.setShowChangeMode(false);
            fragment.setListener(this);
            show(fragment);
        }
    }

    @Override
    public void onPasswordSet(String password) {
        Intent data = new Intent();
        data.putExtra("extra_password_alias", alias);
        data.putExtra("extra_password", password);
        data.putExtra("extra_question", question);
        data.putExtra("extra_answer", answer);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Empty, as the fragment here is shown with mode switching off.
     */
    @Override
    public void onSwitchMode(int fromMode, int toMode) {
    }
}
