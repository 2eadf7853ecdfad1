/*
 * Hosts one SecurityQuestionFragment and turns its single callback into a RESULT_OK result that
 * holds the question and answer. The alias extra is not read here.
 */
package com.torsavio.xlocker.passwdsdkui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import applock.IdRes;
import applock.LayoutRes;
import applock.QuestionAnswerListener;
import applock.SecurityQuestionFragment;

/**
 * Picks or types a new security question and its answer for extra_password_alias. Returns
 * extra_question and extra_answer; the caller stores them.
 */
public class SetQuestionActivity extends FragmentActivity implements QuestionAnswerListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.psui_loader_activity);
        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        fragment.setCallback(this);
        // Runs on every onCreate, recreation included, and replaces whatever the container already
        // holds.
        getSupportFragmentManager().beginTransaction().replace(IdRes.container, fragment).commit();
    }

    @Override
    public void onAnswerSubmitted(String question, String answer) {
        // Both values go back as given, with no check here.
        Intent data = new Intent();
        data.putExtra("extra_question", question);
        data.putExtra("extra_answer", answer);
        setResult(RESULT_OK, data);
        finish();
    }
}
