package com.torsavio.xlocker.passwdsdkui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import applock.AppSetup;
import applock.BaseCheckPasswordFragment;
import applock.FingerprintAuthenticator;
import applock.FingerprintAuthenticatorFactory;
import applock.FingerprintCallback;
import applock.IdRes;
import applock.LayoutRes;
import applock.PasswordCheckListener;
import applock.PasswordRecord;
import applock.PatternCheckFragment;
import applock.PincodeCheckFragment;

/**
 * Asks for the password of extra_password_alias, as a pattern (extra_mode 0) or a PIN (1). The
 * right one returns RESULT_OK with extra_password. "Forgot password" (unless
 * extra_disable_retrieve) opens RetrievePasswordActivity, and its extra_password and extra_answer
 * come back with result code 2 for the caller to reset with. With extra_use_fingerprint it also
 * listens for a fingerprint while in front, and a match returns result code 3.
 */
public class GateKeeperActivity extends FragmentActivity implements PasswordCheckListener, FingerprintCallback {
    private int mode;
    private String alias;
    private FingerprintAuthenticator fingerprintScanner;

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

    // listens as the lock screen does (LockScreenController.resume and pause).
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("extra_use_fingerprint", false)) {
            fingerprintScanner = FingerprintAuthenticatorFactory.createAuthenticator(this);
            if (fingerprintScanner != null && fingerprintScanner.isAuthAvailable()) {
                fingerprintScanner.setCallback(this);
                fingerprintScanner.startListening();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fingerprintScanner != null) {
            fingerprintScanner.stopListening();
            fingerprintScanner = null;
        }
    }

    @Override
    public void onSuccess() {
        setResult(3, new Intent());
        finish();
    }

    // a wrong finger leaves the check open.
    @Override
    public void onFailure() {
    }

    @Override
    public void onError() {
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
        Intent intent = new Intent(this, RetrievePasswordActivity.class);
        intent.putExtra("extra_mode", mode);
        intent.putExtra("extra_password_alias", alias);
        startActivityForResult(intent, 1);
    }

    // the recovery's new password and answer go back as result code 2.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(2, data);
            finish();
        }
    }
}
