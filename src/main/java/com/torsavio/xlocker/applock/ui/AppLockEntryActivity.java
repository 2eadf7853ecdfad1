/*
 * Entry gate for app lock. On start it opens password setup (request 3) when no account exists,
 * otherwise the GateKeeper check (request 2), and it handles both results in onActivityResult. For
 * a request-2 result, codes separate normal success, result 3 and the forgot-password path (result
 * 2). The mode field, set from launch extras, decides what success does: mode 6 acts on
 * extraPackage, mode 7 dispatches a result through ResultDispatcher, and other modes open
 * LockMainActivity. Steps along the way report counters through ReportFacade and persist a
 * guide-shown flag and a first-entry key.
 */
package com.torsavio.xlocker.applock.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import applock.ActivityUtils;
import applock.AppContext;
import applock.AppLockConstants2;
import applock.AppLockManager;
import applock.EntryBackKeyListener;
import applock.EntryEnableClickListener;
import applock.EntryLaterClickListener;
import applock.FingerprintAuthenticator;
import applock.LoginManager;
import applock.PrefsProvider2;
import applock.PrefsWriter;
import applock.PresetAppLoader;
import applock.ReportFacade;
import applock.ResultDispatcher;
import applock.CommonDialog;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.passwdsdkui.SetPasswordActivity;

public class AppLockEntryActivity extends BaseActivity {
    private String extraPackage;
    private int fromType = -1;

    private boolean guideShown;

    private int mode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        // Extras must be read first, because they set the mode that showGateKeeper and
        // reportModeStat use.
        readIntentExtras();

        if (isPasswordSet()) {
            launchGateKeeper();
        } else {
            showSetPassword();
        }

        // Package info starts loading whichever screen was launched.
        AppLockManager.getInstance().loadPackageInfoList();
        //report the feature mode usage
        reportModeStat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        boolean handled = true;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // A setup result with null data leaves handled true, does nothing further and does
                // not finish.
                if (data != null) {
                    handled = savePasswordSetup(data);
                    if (handled) {
                        markUnlocked();
                        
                        // markUnlocked sets mode 1 first; the preset apps are then locked.
                        AppLockManager.getInstance().lockApps(
                                PresetAppLoader.loadPresetApps());
                        launchLockMain();
                        finish();
                    }
                }
            } else if (requestCode == 2) {
                handled = verifyPasswordResult(data);
                if (!handled) {
                    // TODO here need to handle this case.
                }
            }
        } else if (resultCode == 3 && requestCode == 2) {
            ReportFacade.reportItemValue(62, 1);
            handled = verifyPasswordResult(data);
            if (!handled) {
                // TODO here need to handle this case.
            }
        } else if (resultCode == 2 && requestCode == 2) {
            // forget password
            ReportFacade.reportItemValue(19, 1);
            handled = verifyAnswerResult(data);
            if (!handled) {
                // TODO here need to handle this case.
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // the activity request is canceled.
            if (mode == 6) {
                AppLockManager.getInstance().resetPassword(
                        extraPackage);
            } else if (mode == 7) {
                ResultDispatcher.getInstance().dispatchResult(1,
                        2,"");
            }

            // Cancelling setup shows the one-time guide instead of finishing; once the guide has
            // been shown before, cancelling finishes.
            if (requestCode == 3){
                if(!showOpenGuideIfNeeded()) {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // Any other combination finishes, for example result 2 or 3 on request 3. RESULT_OK on
            // an unknown request does nothing.
            finish();
        }
    }

    private boolean showOpenGuideIfNeeded() {
        SharedPreferences prefs = PrefsProvider2.getPrefs(this);
        // This local guideShown shadows the field. The field is set below only when the dialog is
        // actually shown, and reportEntryStat reads it.
        boolean guideShown = prefs.getBoolean("app_lock_open_guide_shown", false);

        if (!guideShown) {
            // The flag is committed before showing, so the guide appears at most once even if the
            // dialog is dismissed some other way.
            prefs.edit().putBoolean("app_lock_open_guide_shown", true).
                    commit();
            CommonDialog guideDialog = new CommonDialog(this);
            guideDialog.setContentLayout(R.layout.layout_open_guide);
            guideDialog.setPositiveButton(getString(R.string.open_guide_stay),
                    new EntryEnableClickListener(this, guideDialog));
            guideDialog.setNegativeButton(getString(R.string.open_guide_left),
                    new EntryLaterClickListener(this, guideDialog));
            guideDialog.setOnKeyListener(new EntryBackKeyListener(this));
            guideDialog.show();

            this.guideShown = true;
            ReportFacade.reportItemValue(14, 1);

            return true;
        } else {
            return false;
        }
    }

    private boolean verifyPasswordResult(Intent data) {
        boolean verified = false;
        if (data != null) {
            String password = data.getStringExtra("extra_password");
            // setAccount's return value is the verification outcome. finish runs only on success,
            // so a failed check leaves the activity open.
            verified = LoginManager.getInstance().setAccount(password);
            if (verified) {
                if (mode == 6) {
                    unlockPackage();
                } else if (mode == 7) {
                    ResultDispatcher.getInstance().dispatchResult(1, 1,"");
                } else {
                    launchLockMain();
                }
                finish();
            }
        }
        return verified;
    }

    private void unlockPackage() {
        if (!TextUtils.isEmpty(extraPackage)) {
            try {
                AppLockManager.getInstance().lockPackage(extraPackage);
            } catch (RemoteException ex) {
                // ignore
            }
        }
    }

    private boolean verifyAnswerResult(Intent data) {
        boolean verified = false;
        if (data != null) {
            String password = data.getStringExtra("extra_password");
            String answer = data.getStringExtra("extra_answer");

            // Both the password and the answer are needed; if either is empty, the check fails
            // without calling LoginManager.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(answer)) {
                return false;
            }

            String[] answers = new String[1];
            answers[0] = answer;

            verified = LoginManager.getInstance().verifyCredentials(answers, password);
            if (verified) {
                // Unlike verifyPasswordResult there is no mode 7 branch here, so mode 7 goes to
                // launchLockMain.
                if (mode == 6) {
                    unlockPackage();
                } else {
                    launchLockMain();
                }

                finish();
            }
        }
        return verified;
    }

    private boolean savePasswordSetup(Intent data) {
        boolean succeed = false;
        if (data != null) {
            // This local mode is the password type from the setup screen and shadows the field; a
            // value of 1 reports item 17.
            int mode = data.getIntExtra("extra_mode", 0);
            if (mode == 1) {
                ReportFacade.reportItemValue(17, 1);
            }

            String password = data.getStringExtra("extra_password");
            String question = data.getStringExtra("extra_question");
            String answer = data.getStringExtra("extra_answer");
            
            succeed = LoginManager.getInstance().login(password, mode, question, answer);
        }

        return succeed;
    }

    private void launchLockMain() {
        Intent intent = new Intent(this, LockMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copies the original launch extras onto the LockMainActivity intent.
        intent.putExtras(getIntent());
        startActivity(intent);

        reportFirstEntry();
    }

    private void showGateKeeper() {
        Intent intent = new Intent(this, GateKeeperActivity.class);
        intent.putExtra("extra_mode", LoginManager.getInstance().getLoginMode());
        intent.putExtra("extra_password_alias", LoginManager.getInstance().getAppKey());

        // Retrieval is turned off only in modes 6 and 7.
        boolean disableRetrieve = (mode == 6)
                || (mode == 7);
        if (disableRetrieve) {
            intent.putExtra("extra_disable_retrieve",
                    true);
        }

        FingerprintAuthenticator info = LoginManager.getInstance().getAccountInfo();
        // Fingerprint is offered only when sync is enabled, account info exists and it reports
        // authentication available.
        boolean supportFingerPrint = LoginManager.getInstance().isSyncEnabled()
                && (info != null) && info.isAuthAvailable();
        
        intent.putExtra("extra_use_fingerprint",
                supportFingerPrint);

        ActivityUtils.launchActivityForResult(this, intent, 2);
    }

    private void showSetPassword() {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("extra_set_password_type", 
                1);
        ActivityUtils.launchActivityForResult(this, intent, 3);
    }

    private boolean isPasswordSet() {
        return checkPasswordConfigured();
    }

    private void launchGateKeeper() {
        showGateKeeper();
    }

    private boolean checkPasswordConfigured() {
        return LoginManager.getInstance().hasAccount();
    }

    private void reportModeStat() {
        switch(mode) {
        case 2:
            ReportFacade.reportItemValue(5, 1);
            break;
        case 3:
            ReportFacade.reportItemValue(7, 1);
            break;
        case 4:
            ReportFacade.reportItemValue(9, 1);
            break;
        case 5:
            ReportFacade.reportItemValue(11, 1);
            break;
        default:
            break;
        }
    }

    private void reportEntryStat() {
        switch(mode) {
        case 1:
            break;
        case 2:
            ReportFacade.reportItemValue(31, 1);
            break;
        case 3:
            ReportFacade.reportItemValue(32, 1);
            break;
        case 4:
            ReportFacade.reportItemValue(33, 1);
            break;
        case 5:
            ReportFacade.reportItemValue(34, 1);
            break;
        case 12:
            ReportFacade.reportItemValue(96, 1);
            break;
        default:
            if (guideShown) {
                ReportFacade.reportItemValue(58, 1);
            }
            // When launched with a from extra, mode is fromType + 100, so this matches unless mode
            // hit one of the listed cases. For example, from 3 gives mode 103 and reports item
            // 1103, paired with item 1003 from readIntentExtras.
            if (fromType != -1 && mode == fromType + 100) {
                ReportFacade.reportItemValue(fromType + 1100, 1);
            }
            break;
        }
    }

    private void reportFirstEntry() {
        SharedPreferences prefs = PrefsProvider2.getPrefs(AppContext.getContext());
        // Repeat entry is decided by whether the key exists, not by its value. The first entry
        // stores false only to create the key.
        if (prefs.contains("app_lock_first_entry")) {
            ReportFacade.reportItemValue(20, 1);
        } else {
            ReportFacade.reportItemValue(18, 1);
            
            PrefsWriter.setBoolean(AppContext.getContext(), "app_lock_first_entry", false);
        }

        // The entry stat is reported on every launchLockMain, first or repeat.
        reportEntryStat();
    }

    private void markUnlocked() {
        try {
            // RemoteException is swallowed, so setup goes on even if the mode change fails.
            AppLockManager.getInstance().setLockMode(1);
        } catch (RemoteException e) {
            // ignore
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("from", -1);
            // A from extra takes priority: mode becomes fromType + 100 (from 5 gives 105), and the
            // key from AppLockConstants2 is then ignored.
            if (fromType != -1) {
                mode = fromType + 100;
                ReportFacade.reportItemValue(fromType + 1000, 1);
            } else {
                mode = getIntent().getIntExtra(AppLockConstants2.getExtraFromKey(),
                        -1);
            }

            // extraPackage may be null; unlockPackage skips empty values.
            extraPackage = getIntent().getStringExtra("extra_package");
        }
    }

    public static void invokeShowSetPassword(AppLockEntryActivity activity) {
        activity.showSetPassword();
    }
}
