/*
 * Settings screen for the app lock. onCreate reads the launching intent, binds the rows, loads the
 * enabled flag and work mode from AppLockManager and registers two receivers; for entry type 1 it
 * also sends the user through GateKeeperActivity first. Most row clicks come back through onClick.
 * The enable switch, the work-mode row and the dialog buttons use separate listener objects, which
 * reach private state through the static bridge methods near the top. A user toggle of the switch
 * is written at once and noted in changedByUser, and onPause then syncs the switch with the
 * service, sends a reload broadcast when only the work mode moved, and reports both values.
 */
package com.torsavio.xlocker.applock.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import applock.AppContext;
import applock.AppLockConstants2;
import applock.AppLockManager;
import applock.AppLockSettingsCancelListener;
import applock.AppLockSettingsConfirmListener;
import applock.AppLockSettingsDismissDialogListener;
import applock.AppLockSettingsPromptReceiver;
import applock.AppLockSettingsReloadReceiver;
import applock.AppLockSettingsSwitchListener;
import applock.AppLockSettingsShowDialogListener;
import applock.ActivityUtils;
import applock.BroadcastHelper;
import applock.CloudConfigItem;
import applock.CloudConfigManager;
import applock.ErrorLogger;
import android.support.v4.content.LocalBroadcastManager;
import applock.LoginManager;
import applock.PrefsReader;
import applock.PrefsWriter;
import applock.ProximityLockManager;
import applock.RadioListView;
import applock.ReportFacade;
import applock.CommonDialog;
import applock.SettingsBackKeyListener;
import applock.SettingsDialogOkListener;
import applock.SettingsStatusClickListener;
import applock.SystemUtils;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.capturepicture.CameraPreview;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

public class AppLockSettingsEntryActivity extends BaseActivity implements
    View.OnClickListener {

  /**
   * Request code for GateKeeperActivity; launchGateKeeper passes the same value 1, so
   * onActivityResult can route the result here.
   */
  private final static int REQUEST_GATE_KEEPER = 1;

  private String password;

  /**
   * Stays -1 when the launching intent has no entry type. Value 1 starts the gate-keeper flow with
   * its cancel and back-key handling, and 9 and 10 choose which counter onDestroy reports.
   */
  private int entryType = -1;

  /**
   * Dialog ids resolved in onCreateDialog. They are a separate id space from the request codes, so
   * sharing the value 1 with REQUEST_GATE_KEEPER does not clash.
   */
  private static final int DIALOG_DISABLE_SERVICE = 1;

  private static final int DIALOG_WORK_MODE = 2;

  private CommonListRowSwitcher appLockSwitch;

  private CommonListRow1 workModeRow;

  /**
   * Statuses are the radio items of the work-mode dialog, summaries are the row text, and values
   * are the resume times sent to the service. All three are indexed by workModeIndex, so they must
   * keep the same length and order.
   */
  private String[] workModeStatuses;

  private String[] workModeSummaries;

  private int[] workModeValues;

  /**
   * Index 0 means lock mode 0; any other index means lock mode 1 with workModeValues[index] as the
   * resume time.
   */
  private int workModeIndex;

  /**
   * Work-mode index derived at creation; onPause compares against it to decide whether to send the
   * reload broadcast.
   */
  private int initialWorkModeIndex;

  /**
   * Set only by setServiceEnabled. It allows saveServiceState to write the flag and blocks the
   * reload broadcast in onPause.
   */
  private boolean changedByUser;

  private CommonListRowSwitcher trackGestureSwitch;

  /**
   * Request code for the device-admin request; its result refreshes the self-protection row and
   * pref in onActivityResult.
   */
  private static final int REQUEST_DEVICE_ADMIN = 1001;
  private CommonListRow1 selfProtectionRow;

  /**
   * Inflated lazily on the first updateFeatureRightView call and attached to the proximity row;
   * later calls only update its children.
   */
  private View featureRightView;

  private CommonListRow1 proximityLockRow;

  private CommonListRow1 chargeScreenRow;

  private BroadcastReceiver reloadReceiver = new AppLockSettingsReloadReceiver(this);

  private BroadcastReceiver promptReceiver = new AppLockSettingsPromptReceiver(this);


  /**
   * Cloud item 2, which decides the visibility of the charge-screen row and of settings group 4.
   * When it is null, both keep the visibility they already have.
   */
  private CloudConfigItem featureConfig;

  /**
   * Package from the act_pkg extra; its password is reset when the gate keeper is cancelled.
   */
  private String actPackage;

  /**
   * Static bridges that let objects holding this activity reach its private fields and methods;
   * setWorkModeIndex returns the index it stored.
   */
  public static int setWorkModeIndex(AppLockSettingsEntryActivity activity, int index) {
    activity.workModeIndex = index;
    return index;
  }

  public static CommonListRow1 getSelfProtectionRow(AppLockSettingsEntryActivity activity) {
    return activity.selfProtectionRow;
  }

  public static void enableService(AppLockSettingsEntryActivity activity, boolean enable) {
    activity.setServiceEnabled(enable);
  }

  public static void refreshSettingGroups(AppLockSettingsEntryActivity activity) {
    activity.updateSettingGroups();
  }

  public static void refreshFeatureRightView(AppLockSettingsEntryActivity activity) {
    activity.updateFeatureRightView();
  }

  public static CommonListRowSwitcher getAppLockSwitch(AppLockSettingsEntryActivity activity) {
    return activity.appLockSwitch;
  }

  public static void applyWorkMode(AppLockSettingsEntryActivity activity) {
    activity.applyWorkModeToService();
  }

  public static int getEntryType(AppLockSettingsEntryActivity activity) {
    return activity.entryType;
  }

  public static String getActPackage(AppLockSettingsEntryActivity activity) {
    return activity.actPackage;
  }

  /**
   * Call order matters: readIntent sets entryType before checkGateKeeper tests it, bindViews sets
   * featureConfig before updateSettingGroups reads it, and initWorkMode binds appLockSwitch, which
   * onPause uses.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings_entry);

    readIntent();
    bindViews();
    initWorkMode();
    registerReceivers();
    checkGateKeeper();

    updateSettingGroups();
  }

  /**
   * Receivers are dropped first. A counter is reported only if app lock is still enabled when the
   * screen goes away; entry types 9 and 10 map to different counters, and other types report
   * nothing.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceivers();
    if (AppLockManager.getInstance().isAppLockEnabled()) {
      if (this.entryType == 9) {
        ReportFacade.reportItemValue(87, 1);
      } else if (this.entryType == 10) {
        ReportFacade.reportItemValue(91, 1);
      }
    }
  }

  /**
   * The enabled flag is saved before the broadcast check so the service already holds the user's
   * choice. The reports record the switch as 1 or 0 and the raw work-mode index.
   */
  @Override
  protected void onPause() {
    super.onPause();
    saveServiceState();
    sendReloadBroadcast();

    // 保存开关状态上报
    ReportFacade.reportAltItemValue(2, appLockSwitch.isChecked() ? 1 : 0);

    // 保存工作模式状态上报
    ReportFacade.reportAltItemValue(3, workModeIndex);
  }

  /**
   * The result must be set before super.onBackPressed finishes the activity, or the caller would
   * not receive the password.
   */
  @Override
  public void onBackPressed() {
    saveResultPassword(password);
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Unknown and device admin request codes return early, so the entry type 1 handling below
    // runs only for gate keeper results.
    switch (requestCode) {
      case REQUEST_GATE_KEEPER:
        break;
      case REQUEST_DEVICE_ADMIN:
        // Only an OK reply updates the row. The admin state is queried again instead of trusting
        // resultCode, and the pref mirrors that state.
        if (resultCode == RESULT_OK) {
          if (SystemUtils.isDeviceAdminActive()) {
            selfProtectionRow.setStatusText(R.string.applock_startup_value);
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_open_admin_from_applock", true);
          } else {
            selfProtectionRow.setStatusText(R.string.applock_startup_not_value);
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_open_admin_from_applock", false);
          }
        }
        return;
      default:
        return;
    }
    // For entry type 1 the gate keeper guards this screen. Cancelling resets the password for
    // actPackage and closes the screen, while success opens the work-mode dialog straight away.
    if (entryType == 1) {
      if (resultCode == RESULT_CANCELED) {
        AppLockManager.getInstance().resetPassword(actPackage);
        finish();
      } else if (resultCode == RESULT_OK) {
        showDialog(DIALOG_WORK_MODE);
      }
    }
  }

  /**
   * Routes clicks from the rows that registered this activity as listener, by view id. The enable
   * switch and the work-mode row use their own listener objects and never arrive here.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.password_set:
        openPasswordSettings();
        break;
      case R.id.track_gesture:
        toggleTrackGesture();
        break;
      case R.id.capture_theft:
        openCaptureSettings();
        break;
      case R.id.setting_chargescreen:
        openChargeScreenSettings();
        break;
      case R.id.proximity_lock:
        openProximitySettings();
        break;
      case R.id.self_protection:
        onSelfProtectionClick();
        break;
      case R.id.about:
        openAbout();
        break;
      default:
        break;
    }
  }

  private void openPasswordSettings() {
    Intent intent = new Intent(this, AppLockPasswordSettingActivity.class);
    startActivity(intent);
  }


  private void openChargeScreenSettings() {
    Intent intent = new Intent(this, ChargeScreenSettingActivity.class);
    this.startActivity(intent);
  }

  private void openCaptureSettings() {
    Intent intent = new Intent(this, AppLockCaptureSettingsActivity.class);
    startActivity(intent);
  }

  private void openAbout() {
    Intent intent = new Intent(this, ApplockAboutActivity.class);
    startActivity(intent);
  }

  /**
   * The row itself receives the click, so the switch is flipped here and its new state read back.
   * Only turning it on shows a one-button notice. The pref stores the checked value as is, and the
   * report sends it as 1 or 0.
   */
  private void toggleTrackGesture() {
    trackGestureSwitch.setChecked(!trackGestureSwitch.isChecked());
    boolean checked = trackGestureSwitch.isChecked();
    if (checked) {
      CommonDialog dialog = new CommonDialog(this);
      dialog.setTitle(R.string.applock_setting_track_gesture);
      dialog.setContentText(R.string.applock_track_gesture_tip);
      dialog.setPositiveText(R.string.applock_i_know);
      dialog.getButtonBar().getButtonCancel().setVisibility(View.GONE);
      dialog.show();
    }

    PrefsWriter.setBoolean(this, "app_lock_not_track_gesture", checked);

    ReportFacade.reportAltItemValue(6, checked ? 1 : 0);
  }

  private void openProximitySettings() {
    Intent intent = new Intent(this, AppLockProximitySetActivity.class);
    startActivity(intent);
  }

  /**
   * With device admin already active, a confirm dialog is shown. Otherwise the system admin
   * request starts, and its answer returns through onActivityResult under REQUEST_DEVICE_ADMIN.
   */
  private void onSelfProtectionClick() {
    if (SystemUtils.isDeviceAdminActive()) {
      CommonDialog dia = new CommonDialog(this, R.string.protection_uninstall_defence,
          R.string.protection_uninstall_defence_on_disable_request);
      dia.setPositiveListener(this);
      dia.setPositiveText(R.string.common_confirm);
      dia.setNegativeText(R.string.common_cancel);
      dia.setPositiveListener(new SettingsStatusClickListener(this, dia));
      dia.show();
    } else {
      SystemUtils.requestDeviceAdmin(this, REQUEST_DEVICE_ADMIN);
    }
  }


  /**
   * Binds the click targets and sets their initial text from prefs, device-admin state and cloud
   * config. The capture row is hidden when CameraPreview reports no front camera support.
   */
  private void bindViews() {
    findViewById(R.id.password_set).setOnClickListener(this);
    CommonListRow1 commonListRow1 = (CommonListRow1) findViewById(R.id.capture_theft);
    commonListRow1.setSummaryText(R.string.applock_feature_capture_theft_tip);
    commonListRow1.setOnClickListener(this);
    if (!CameraPreview.isSupportFront()) {
      commonListRow1.setVisibility(View.GONE);
    }

    trackGestureSwitch = (CommonListRowSwitcher) findViewById(R.id.track_gesture);
    trackGestureSwitch.setOnClickListener(this);
    // Reads the same key that toggleTrackGesture writes, defaulting to unchecked.
    boolean isNotTrack =
        PrefsReader.getBoolean2(this, "app_lock_not_track_gesture", false);
    trackGestureSwitch.setChecked(isNotTrack);

    proximityLockRow = (CommonListRow1) findViewById(R.id.proximity_lock);
    proximityLockRow.setOnClickListener(this);
    proximityLockRow.setSummaryText(R.string.applock_setting_proximity_lock_summary);
    // Must come after proximityLockRow is assigned, because the inflated right view is attached to
    // that row.
    updateFeatureRightView();

    selfProtectionRow = (CommonListRow1) findViewById(R.id.self_protection);
    selfProtectionRow.setSummaryText(R.string.applock_settings_self_protection_des);
    selfProtectionRow.setOnClickListener(this);
    if (SystemUtils.isDeviceAdminActive()) {
      selfProtectionRow.setStatusText(R.string.applock_startup_value);
    } else {
      selfProtectionRow.setStatusText(R.string.applock_startup_not_value);
    }

    chargeScreenRow = (CommonListRow1) findViewById(R.id.setting_chargescreen);
    chargeScreenRow.setSummaryText(R.string.setting_chargescreen_des);
    chargeScreenRow.setOnClickListener(this);
    // When cloud item 2 is missing, the charge-screen row keeps its layout visibility; otherwise
    // defShow decides.
    featureConfig =
        CloudConfigManager.getInstance().getItem(2);
    if (featureConfig != null) {
      chargeScreenRow.setVisibility(featureConfig.defShow ? View.VISIBLE : View.GONE);

    }

    findViewById(R.id.about).setOnClickListener(this);

  }


  /**
   * While ProximityLockManager reports the new mark, the icon slot shows the new badge. Afterwards
   * the text slot shows on or off from the proximity lock state, and the first time the text is
   * revealed the icon is hidden.
   */
  private void updateFeatureRightView() {
    if (featureRightView == null) {
      featureRightView =
          LayoutInflater.from(this).inflate(R.layout.layout_feature_right, null, false);
      if (featureRightView != null) {
        proximityLockRow.setRightView(featureRightView);
      }
    }
    if (ProximityLockManager.getInstance().isNewMarkShown()) {
      Drawable newDrawable =
          AppContext.getContext().getResources().getDrawable(R.drawable.lock_new_icon);
      ImageView leftView = (ImageView) featureRightView.findViewById(R.id.left);
      if (newDrawable != null && leftView != null) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setImageDrawable(newDrawable);
      }
    } else {
      TextView textView = (TextView) featureRightView.findViewById(R.id.left_text);
      if (textView != null) {
        if (textView.getVisibility() == View.GONE) {
          textView.setVisibility(View.VISIBLE);
          View leftView = featureRightView.findViewById(R.id.left);
          leftView.setVisibility(View.GONE);
        }
        if (ProximityLockManager.getInstance().isProximityLockEnabled()) {
          textView.setText(R.string.applock_startup_value);
        } else {
          textView.setText(R.string.applock_startup_not_value);
        }
      }
    }
  }

  /**
   * Groups 1 to 3 follow the enabled flag. Group 4 is changed only when the lock is off and cloud
   * item 2 exists; in every other case it keeps its previous visibility.
   */
  private void updateSettingGroups() {
    if (AppLockManager.getInstance().isAppLockEnabled()) {
      findViewById(R.id.setting_group_1).setVisibility(View.VISIBLE);
      findViewById(R.id.setting_group_2).setVisibility(View.VISIBLE);
      findViewById(R.id.setting_group_3).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.setting_group_1).setVisibility(View.GONE);
      findViewById(R.id.setting_group_2).setVisibility(View.GONE);
      findViewById(R.id.setting_group_3).setVisibility(View.GONE);
      if (featureConfig != null) {
        findViewById(R.id.setting_group_4).setVisibility(
            featureConfig != null && featureConfig.defShow ? View.VISIBLE : View.GONE);
      }
    }
  }

  /**
   * entryType stays -1 and password stays null when there is no intent or the extras are absent.
   */
  private void readIntent() {
    Intent starter = getIntent();
    if (starter != null) {
      password = starter.getStringExtra("password");
      this.entryType = starter.getIntExtra(AppLockConstants2.getExtraFromKey(), -1);
      password = starter.getStringExtra("password");
    }
  }

  /**
   * Writes only after a user toggle and only when the switch differs from the service, so a value
   * setServiceEnabled already wrote is not sent again. A RemoteException is logged, and the switch
   * is left unchanged.
   */
  private void saveServiceState() {
    boolean isEnable = appLockSwitch.isChecked();
    if (changedByUser) {
      try {
        if (isEnable != AppLockManager.getInstance().isAppLockEnabled()) {
          AppLockManager.getInstance().setAppLockEnabled(isEnable);
        }
      } catch (RemoteException ex) {
        ErrorLogger.logError(ex);
      }
    }
  }

  /**
   * Broadcasts only when the index moved since creation and the switch was not toggled. Example:
   * index 0 at start and 2 now, with the switch untouched, sends the broadcast; the same change
   * after a toggle sends nothing.
   */
  private void sendReloadBroadcast() {
    if (workModeIndex != initialWorkModeIndex && !changedByUser) {
      Intent intent = new Intent("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG");
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
  }

  /**
   * A null or empty password leaves the activity result untouched.
   */
  private void saveResultPassword(String password) {
    if (!TextUtils.isEmpty(password)) {
      Intent data = new Intent();
      data.putExtra("password", password);
      setResult(RESULT_OK, data);
    }
  }

  /**
   * Binds the switch and the work-mode row to their listener objects, loads the three parallel
   * arrays, and then reads the current state from AppLockManager. initialWorkModeIndex is captured
   * last, so it holds the derived index, or the field default 0 if the service read threw.
   */
  private void initWorkMode() {

    if (getIntent() != null) {
      actPackage = getIntent().getStringExtra("act_pkg");
    }

    changedByUser = false;

    appLockSwitch = (CommonListRowSwitcher) findViewById(R.id.app_lock_enable);
    appLockSwitch.setOnClickListener(new AppLockSettingsSwitchListener(this));

    workModeRow = (CommonListRow1) findViewById(R.id.app_lock_work_mode);
    workModeRow.setOnClickListener(new AppLockSettingsShowDialogListener(this));

    Resources res = getResources();
    workModeValues = res.getIntArray(R.array.app_lock_work_mode_value);
    workModeStatuses = res.getStringArray(R.array.app_lock_work_mode_status);
    workModeSummaries = res.getStringArray(R.array.app_lock_work_mode_summary);

    appLockSwitch.setChecked(AppLockManager.getInstance().isAppLockEnabled());

    try {
      // The resume time from the service is multiplied by 1000 before it is matched against
      // workModeValues.
      updateWorkModeStatus(AppLockManager.getInstance().getLockMode(),
          AppLockManager.getInstance().getResumeTime() * 1000);
    } catch (RemoteException ex) {
      ErrorLogger.logError(ex);
    }
    initialWorkModeIndex = workModeIndex;
  }

  /**
   * Lock mode 0 maps to index 0. Otherwise the scan from slot 0 takes the first value that is at
   * least resumeTime, and falls back to 1 if none qualifies. Example with values {0, 60000,
   * 300000}: resumeTime 60000 passes slot 0 and stops at slot 1, while 400000 matches nothing and
   * stays 1.
   */
  private void updateWorkModeStatus(int lockMode, int resumeTime) {
    if (lockMode == 0) {
      workModeIndex = 0;
    } else {
      workModeIndex = 1;
      int i = 0;
      for (int ms : workModeValues) {
        if (resumeTime <= ms) {
          workModeIndex = i;
          break;
        }
        i++;
      }
    }
    workModeRow.setStatusText(workModeSummaries[workModeIndex]);
  }

  /**
   * Updates the row text, then pushes the mode to the service. Each service call catches
   * RemoteException on its own, so a failed setLockMode does not stop setResumeTime from being
   * tried.
   */
  private void applyWorkModeToService() {
    workModeRow.setStatusText(workModeSummaries[workModeIndex]);
    if (workModeIndex == 0) {
      try {
        AppLockManager.getInstance().setLockMode(0);
      } catch (RemoteException ex) {
        ErrorLogger.logError(ex);
      }
    } else {
      try {
        AppLockManager.getInstance().setLockMode(1);
      } catch (RemoteException ex) {
        ErrorLogger.logError(ex);
      }
      try {
        AppLockManager.getInstance().setResumeTime(workModeValues[workModeIndex]);
      } catch (RemoteException ex) {
        ErrorLogger.logError(ex);
      }
    }
  }

  /**
   * showDialog calls this once per id and caches the result; an unknown id yields null.
   */
  @Override
  public Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
      case DIALOG_DISABLE_SERVICE:
        dialog = createDisableServiceDialog();
        break;
      case DIALOG_WORK_MODE:
        dialog = createWorkModeDialog();
        break;
    }
    return dialog;
  }

  /**
   * The cached dialog is reused on each showDialog call, so its radio selection is reset to the
   * current index every time it is shown.
   */
  @Override
  public void onPrepareDialog(int id, Dialog dialog) {
    switch (id) {
      case DIALOG_WORK_MODE:
        ((RadioListView) dialog).checkItem(workModeIndex);
        break;
    }
  }

  private Dialog createDisableServiceDialog() {
    CommonDialog dialog =
        new CommonDialog(this, R.string.applock_dialog_title_disable_service,
            R.string.applock_dialog_msg_disable_service);
    dialog.setPositiveButton(getString(R.string.common_confirm), new AppLockSettingsDismissDialogListener(this));
    dialog.setNegativeButton(getString(R.string.common_cancel), new AppLockSettingsCancelListener(this));
    return dialog;
  }

  /**
   * The radio items come from workModeStatuses, and the confirm listener receives the dialog
   * itself. Only entry type 1 adds a key listener to it.
   */
  private Dialog createWorkModeDialog() {
    RadioListView dialog = new RadioListView(this);
    dialog.setItems(workModeStatuses);
    dialog.checkItem(workModeIndex);
    dialog.setTitle(R.string.applock_work_mode);
    dialog.setPositiveButton(getString(R.string.common_confirm), new AppLockSettingsConfirmListener(this, dialog));
    dialog.setNegativeButton(getString(R.string.common_cancel), new SettingsDialogOkListener(this));
    if (entryType == 1) {
      dialog.setOnKeyListener(new SettingsBackKeyListener(this));
    }
    return dialog;
  }

  /**
   * reloadReceiver is registered globally and promptReceiver locally; unregisterReceivers undoes
   * the same pairing from onDestroy.
   */
  private void registerReceivers() {
    IntentFilter reloadFilter = new IntentFilter();
    reloadFilter.addAction("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG");
    BroadcastHelper.registerGlobalReceiver(reloadReceiver, reloadFilter);

    IntentFilter promptFilter = new IntentFilter();
    promptFilter.addAction("applock_setting_prompt_changed");
    BroadcastHelper.registerLocalReceiver(promptReceiver, promptFilter);
  }

  private void unregisterReceivers() {
    BroadcastHelper.unregisterGlobalReceiver(reloadReceiver);
    BroadcastHelper.unregisterLocalReceiver(promptReceiver);
  }

  /**
   * Shows the state on the switch and sets changedByUser before writing. If this write fails,
   * saveServiceState retries it in onPause, because the switch and the service then differ.
   */
  private void setServiceEnabled(boolean enable) {
    appLockSwitch.setChecked(enable);
    changedByUser = true;
    try {
      AppLockManager.getInstance().setAppLockEnabled(enable);
    } catch (RemoteException ex) {
      ErrorLogger.logError(ex);
    }
  }

  /**
   * Only entry type 1 registers the manager callback and opens the gate keeper; its result arrives
   * in onActivityResult.
   */
  private void checkGateKeeper() {
    if (entryType == 1) {
      AppLockManager.getInstance().registerCallback();
      launchGateKeeper();
    }
  }

  private void launchGateKeeper() {
    Intent intent = new Intent(this, GateKeeperActivity.class);
    intent.putExtra("extra_mode", LoginManager.getInstance().getLoginMode());
    intent.putExtra("extra_password_alias", LoginManager.getInstance().getAppKey());
    intent.putExtra("extra_disable_retrieve", true);
    // Request code 1 equals REQUEST_GATE_KEEPER, which onActivityResult routes to the entry type 1
    // handling.
    ActivityUtils.launchActivityForResult(this, intent, 1);
  }

}
