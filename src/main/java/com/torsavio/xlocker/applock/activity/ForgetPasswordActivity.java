/*
 * Opens the password retrieval screen as soon as it is created, and acts on that screen's result.
 * It passes the login mode and the alias from LoginManager, and remembers the package name from
 * its own intent. An OK result with the same alias and a non-empty password, question and answer
 * resets the stored password record. A cancelled result asks AppLockManager to reset the password
 * for the remembered package, and every result ends with finish.
 */
package com.torsavio.xlocker.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import applock.AppLockManager;
import applock.AppSetup;
import applock.LoginManager;
import applock.PasswordRecord;
import applock.ToastUtil;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.passwdsdkui.RetrievePasswordActivity;

public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();

    private String passwordAlias;
    private String targetPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent background and no title, so only the retrieval screen started below shows.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Kept for the check in onActivityResult, which ignores results returned for any other
        // alias.
        passwordAlias = LoginManager.getInstance().getAppKey();
        Intent iReset = new Intent(this, RetrievePasswordActivity.class);
        iReset.putExtra("extra_mode", LoginManager.getInstance().getLoginMode());
        iReset.putExtra("extra_password_alias", passwordAlias);
        ToastUtil.startActivityWithAnimation(this, iReset, 1);

        if (getIntent() != null) {
            // Stays null if the extra is absent, and that null then goes to resetPassword on
            // cancel.
            targetPackage = getIntent().getStringExtra("extra_package");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String alias = data.getStringExtra("extra_password_alias");
                        String password = data.getStringExtra("extra_password");
                        String question = data.getStringExtra("extra_question");
                        String answer = data.getStringExtra("extra_answer");

                        if (passwordAlias.equals(alias)) {
                            if (password != null && !password.isEmpty()
                                    && question != null && !question.isEmpty()
                                    && answer != null && !answer.isEmpty()) {
                                PasswordRecord record = AppSetup.getInstance().getPassword(alias);
                                // The answer goes in as a one-element array and the question is
                                // only checked, not passed. A false return shows a toast, while a
                                // missing record is skipped silently.
                                if (record != null && !record.resetPassword(new String[]{answer}, password)) {
                                    ToastUtil.showToastResId(getApplicationContext(), R.string.password_not_changed, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }else if(resultCode == RESULT_CANCELED){
                    AppLockManager.getInstance().resetPassword(targetPackage);
                }
        }
        // Runs for every request code and result code, including unknown ones.
        finish();
    }
}
