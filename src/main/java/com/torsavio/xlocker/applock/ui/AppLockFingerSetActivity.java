/*
 * Runs the fingerprint-unlock settings screen, where a switch shows and changes the enable flag
 * stored through LoginManager. When the screen is built, syncSwitchState checks that flag against
 * the authenticator's isAuthAvailable() and clears the flag if it is set while auth is
 * unavailable. Tapping the switch flips the flag when auth is available. Otherwise it calls
 * initialize() on the authenticator and sets pendingEnroll, and the next onResume re-reads
 * availability in checkPendingEnroll. A dismissable tip stays hidden once its preference has been
 * written.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import applock.AppContext;
import applock.AssistManager;
import applock.FingerprintAuthenticator;
import applock.LoginManager;
import applock.PrefsReader;
import applock.PrefsWriter;
import applock.ReportFacade;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

public class AppLockFingerSetActivity extends BaseActivity implements View.OnClickListener {

    private CommonListRowSwitcher fingerSwitch;
    /**
     * Set by requestEnroll and consumed by checkPendingEnroll on the next onResume, which clears
     * it so the check runs once per request.
     */
    private boolean pendingEnroll;
    /**
     * Availability recorded at the last sync; checkPendingEnroll shows the success toast only when
     * this was false and auth is now available.
     */
    private boolean lastFingerprintEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_finger_set);
        initViews();
        AssistManager.getInstance().setItemNewState(1, false);
        ReportFacade.reportItemValue(44, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume passes through here, so a request made by requestEnroll is re-evaluated the
        // next time the screen comes back to the foreground.
        checkPendingEnroll();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.content_text)).setText(R.string.applock_settings_finger_tip);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Once dismissTip has stored the preference, the tip is hidden on every later creation.
        if(isTipShown()) {
            findViewById(R.id.common_tip).setVisibility(View.GONE);
        }
        fingerSwitch = (CommonListRowSwitcher)findViewById(R.id.finger_enable);
        fingerSwitch.setOnClickListener(this);
        // Must run after fingerSwitch is assigned, because it calls setChecked on it.
        syncSwitchState();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.finger_enable:
                toggleFingerprint();
                break;
            case R.id.close_btn:
                dismissTip();
                break;
        }
    }

    private void dismissTip() {
        findViewById(R.id.common_tip).setVisibility(View.GONE);
        PrefsWriter.setBoolean(this, "pref_finger_tip_shown", true);
    }

    private boolean isTipShown() {
        return PrefsReader.getBoolean2(this, "pref_finger_tip_shown", false);
    }

    /**
     * Does nothing when the authenticator is null. When auth is available it flips the flag and
     * shows a toast only when turning it on, and markFingerUserSet is called for both directions.
     */
    private void toggleFingerprint() {
        FingerprintAuthenticator fingerManager = LoginManager.getInstance().getAccountInfo();
        if(fingerManager != null) {
            if(fingerManager.isAuthAvailable()) {
                boolean enabled = !LoginManager.getInstance().isSyncEnabled();
                LoginManager.getInstance().setSyncEnabled(enabled);
                fingerSwitch.setChecked(enabled);
                if(enabled) {
                    Toast.makeText(this, R.string.applock_settings_finger_set_ok_toast,Toast.LENGTH_SHORT).show();
                }
                AssistManager.getInstance().markFingerUserSet();
            } else {
                // The flag is left unchanged here, and the switch state is settled later by
                // checkPendingEnroll.
                requestEnroll();
            }
        }
    }

    /**
     * Example: the flag is true but isAuthAvailable() is false, so the switch is unchecked and the
     * flag is cleared, and the stored flag is never left on without availability.
     */
    private void syncSwitchState() {
        FingerprintAuthenticator account = LoginManager.getInstance().getAccountInfo();
        if(account != null) {
            boolean enabled = LoginManager.getInstance().isSyncEnabled();
            if(account.isAuthAvailable() && enabled) {
                fingerSwitch.setChecked(true);
            } else {
                fingerSwitch.setChecked(false);
                if(enabled) {
                    LoginManager.getInstance().setSyncEnabled(false);
                }
            }
            // Records availability whatever the flag was, as the baseline checkPendingEnroll
            // compares against.
            lastFingerprintEnabled = account.isAuthAvailable();
        }
    }

    /**
     * Example: lastFingerprintEnabled was false and auth is now available, so the switch is
     * checked, the flag is set and the toast shows. If it was already true, the same updates
     * happen without a toast.
     */
    private void checkPendingEnroll() {
        if(pendingEnroll) {
            FingerprintAuthenticator account = LoginManager.getInstance().getAccountInfo();
            if(account != null) {
                if (account.isAuthAvailable()) {
                    fingerSwitch.setChecked(true);
                    LoginManager.getInstance().setSyncEnabled(true);
                    if (!lastFingerprintEnabled) {
                        Toast.makeText(this, R.string.applock_settings_finger_set_ok_toast,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fingerSwitch.setChecked(false);
                    LoginManager.getInstance().setSyncEnabled(false);
                }
                lastFingerprintEnabled = account.isAuthAvailable();
                AssistManager.getInstance().markFingerUserSet();
            }
            // Cleared even when the authenticator is null, so a request never survives past one
            // resume.
            pendingEnroll = false;
        }
    }

    private void requestEnroll() {
        FingerprintAuthenticator fingerprintAuthenticator = LoginManager.getInstance().getAccountInfo();
        if(fingerprintAuthenticator != null) {
            // Set before initialize() and kept even when initialize() returns false, so the next
            // resume still rechecks availability.
            pendingEnroll = true;
            if(!fingerprintAuthenticator.initialize()) {
                Toast.makeText(AppContext.getContext(),R.string.fingerprint_enroll_tip,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
