/*
 * Runs the password settings screen. Two radio rows pick between login mode 0 (pattern row) and
 * mode 1 (text row), and two more rows reach password and question changes, all through one shared
 * click listener. Changes first open GateKeeperActivity with a caller-supplied request code.
 * onActivityResult then dispatches on that code: codes 4–7 store the verified password with
 * setAccount and, only if it succeeds, open SetPasswordActivity or SetQuestionActivity, whose
 * results come back as codes 1–3. onPause reports whether the current mode is non-zero.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import applock.ActivityUtils;
import applock.LoginManager;
import applock.PasswordModeClickListener;
import applock.ReportFacade;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.passwdsdkui.SetPasswordActivity;
import com.torsavio.xlocker.passwdsdkui.SetQuestionActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRowRadioButton;

public class AppLockPasswordSettingActivity extends BaseActivity {
    /**
     * One listener serves all four rows and uses startGateKeeperFor to begin verification.
     */
    private View.OnClickListener optionClickListener = new PasswordModeClickListener(this);

    private CommonListRowRadioButton patternModeButton, textModeButton;

    public static void startGateKeeperFor(AppLockPasswordSettingActivity activity, int sourceCode) {
        activity.startGateKeeper(sourceCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports 1 for any non-zero mode and 0 otherwise, on every pause.
        ReportFacade.reportAltItemValue(1,LoginManager.getInstance().getLoginMode() !=0? 1:0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Does nothing when the requested mode is already current, so re-picking the checked mode
     * opens no screen. The result arrives as code 1.
     */
    private void startSetPassword(int pwdMode) {
        if (LoginManager.getInstance().getLoginMode() != pwdMode) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("extra_mode", pwdMode);
            intent.putExtra("extra_set_password_type", 0);
            ActivityUtils.launchActivityForResult(this, intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so a cancelled screen leaves the mode and credentials
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Code 1: a mode switch, where the radio rows are refreshed only if the new
                // credentials were accepted.
                if (switchPasswordMode(data)) {
                    refreshModeSelection();
                }
            } else if (requestCode == 2) {
                verifyPasswordExtra(data);
            } else if (requestCode == 3) {
                saveSecurityQuestion(data);
            } else if (requestCode == 4) {
                // Codes 4–7 each take the password returned by GateKeeperActivity and continue
                // only when setAccount returns true. Example: code 6 calls startSetPassword(0),
                // which opens nothing if the mode is already 0.
                String currentAccount = data.getStringExtra("extra_password");
                if (LoginManager.getInstance().setAccount(currentAccount)) {
                    startSetPasswordForCurrentMode();
                }
            } else if (requestCode == 5) {
                String password = data.getStringExtra("extra_password");
                if (LoginManager.getInstance().setAccount(password)) {
                    startSetQuestion();
                }
            } else if (requestCode == 6) {
                String password = data.getStringExtra("extra_password");
                if (LoginManager.getInstance().setAccount(password)) {
                    startSetPassword(0);
                }
            } else if (requestCode == 7) {
                String password = data.getStringExtra("extra_password");
                if (LoginManager.getInstance().setAccount(password)) {
                    startSetPassword(1);
                }
            }
        }
    }

    private void initViews() {
        findViewById(R.id.mod_password).setOnClickListener(optionClickListener);
        findViewById(R.id.mod_safe_problem).setOnClickListener(optionClickListener);
        patternModeButton = (CommonListRowRadioButton) findViewById(R.id.mode_pattern);
        patternModeButton.setTitleText(R.string.applock_settings_pwdmode_pattern);
        patternModeButton.setOnClickListener(optionClickListener);
        textModeButton = (CommonListRowRadioButton) findViewById(R.id.mode_text);
        textModeButton.setTitleText(R.string.applock_settings_pwdmode_text);
        textModeButton.setOnClickListener(optionClickListener);
        refreshModeSelection();
    }

    private void refreshModeSelection() {
        // For a mode other than 0 or 1, neither row's checked state is changed.
        if (LoginManager.getInstance().getLoginMode() == 0) {
            patternModeButton.setChecked(true);
            textModeButton.setChecked(false);
        } else if (LoginManager.getInstance().getLoginMode() == 1) {
            patternModeButton.setChecked(false);
            textModeButton.setChecked(true);
        }
    }

    private void startGateKeeper(int sourceCode) {
        Intent intent = new Intent(this, GateKeeperActivity.class);
        // GateKeeperActivity receives the current mode and the app key, with retrieval turned off.
        intent.putExtra("extra_mode", LoginManager.getInstance().getLoginMode());
        intent.putExtra("extra_password_alias", LoginManager.getInstance().getAppKey());
        intent.putExtra("extra_disable_retrieve", true);
        ActivityUtils.launchActivityForResult(this, intent, sourceCode);
    }

    private void startSetQuestion() {
        Intent intent = new Intent(this, SetQuestionActivity.class);
        intent.putExtra("extra_password_alias", LoginManager.getInstance().getAppKey());
        ActivityUtils.launchActivityForResult(this, intent, 3);
    }

    private void startSetPasswordForCurrentMode() {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("extra_mode", LoginManager.getInstance().getLoginMode());
        intent.putExtra("extra_set_password_type", 0);
        // Keeps the current mode, and its result is handled as code 2.
        ActivityUtils.launchActivityForResult(this, intent, 2);
    }

    /**
     * Returns false for null data or an empty password; otherwise returns whatever
     * updateCredentials reports.
     */
    private boolean verifyPasswordExtra(Intent data) {
        if (data != null) {
            String pwd = data.getStringExtra("extra_password");
            if (!TextUtils.isEmpty(pwd)) {
                return LoginManager.getInstance().updateCredentials(pwd);
            }
        }
        return false;
    }

    private boolean switchPasswordMode(Intent data) {
        // Defaults to mode 0 when the extra is absent. The mode is written only after
        // updateCredentials succeeds, so a rejected credential leaves the old mode.
        int pwd = data.getIntExtra("extra_mode", 0);
        String cred = data.getStringExtra("extra_password");
        if (LoginManager.getInstance().updateCredentials(cred)) {
            LoginManager.getInstance().setLoginMode(pwd);
            return true;
        }
        return false;
    }

    private boolean saveSecurityQuestion(Intent data) {
        String question = data.getStringExtra("extra_question");
        String answer = data.getStringExtra("extra_answer");
        // Saved only when both the question and the answer are non-empty.
        if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)) {
            LoginManager.getInstance().saveKeyValue(question, answer);
        }
        return false;
    }

}
