/*
 * Screen with three lock toggles, one per row, each stored as a boolean pref that defaults to
 * locked. The checkbox listeners are separate objects that call back through the static update
 * methods into the private setters. Each setter writes the pref, sets the checkbox and shows the
 * row's right-hand text only when that row is unlocked, so pref and view stay in step.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;

import applock.AppLockWechatFirstToggleListener;
import applock.AppLockWechatSecondToggleListener;
import applock.AppLockWechatThirdToggleListener;
import applock.PrefsReader;
import applock.PrefsWriter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.applock.ui.view.AppLockCommonRow;

public class AppLockWechatActivity extends BaseActivity {
  private AppLockCommonRow walletRow;
  private AppLockCommonRow friendsRow;
  private AppLockCommonRow entryRow;

  /**
   * Static entry points that let the outside toggle listeners reach the private setters.
   */
  public static void updateWalletLock(AppLockWechatActivity activity, boolean isChecked) {
    activity.setWalletLocked(isChecked);
  }

  public static void updateFriendsLock(AppLockWechatActivity activity, boolean isChecked) {
    activity.setFriendsLocked(isChecked);
  }

  public static void updateEntryLock(AppLockWechatActivity activity, boolean isChecked) {
    activity.setEntryLocked(isChecked);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wechat_lock);
    initRows();
  }

  /**
   * Right text starts hidden on each row and is set again by loadLockStates, which must run after
   * all three rows are bound.
   */
  private void initRows() {
    walletRow = (AppLockCommonRow) findViewById(R.id.wechat_wallet);
    walletRow.setIconDrawable(R.drawable.icon_wechat_wallet);
    walletRow.setText(R.string.wechat_wallet);
    walletRow.setRightTextVisible(false);
    walletRow.setCheckBoxListener(new AppLockWechatFirstToggleListener(this));

    friendsRow = (AppLockCommonRow) findViewById(R.id.wechat_friends);
    friendsRow.setIconDrawable(R.drawable.icon_wechat_friends);
    friendsRow.setText(R.string.wechat_friends);
    friendsRow.setRightTextVisible(false);
    friendsRow.setCheckBoxListener(new AppLockWechatSecondToggleListener(this));

    entryRow = (AppLockCommonRow) findViewById(R.id.wechat_entry);
    entryRow.setIconDrawable(R.drawable.icon_wechat_entry);
    entryRow.setText(R.string.wechat_entry);
    entryRow.setRightTextVisible(false);
    entryRow.setCheckBoxListener(new AppLockWechatThirdToggleListener(this));

    loadLockStates();

  }

  /**
   * Each default is true and every value goes back through its setter, so on first launch all
   * three prefs are written as locked.
   */
  private void loadLockStates() {
    boolean isWalletLocked =
        PrefsReader.getBoolean2(this, "app_lock_wechat_wallet", true);
    setWalletLocked(isWalletLocked);
    boolean isFriendsLocked =
        PrefsReader.getBoolean2(this, "app_lock_wechat_friends", true);
    setFriendsLocked(isFriendsLocked);
    boolean isEntryLocked =
        PrefsReader.getBoolean2(this, "app_lock_wechat_entry", true);
    setEntryLocked(isEntryLocked);

  }

  private void setWalletLocked(boolean isChecked) {
    PrefsWriter.setBoolean(this, "app_lock_wechat_wallet", isChecked);
    walletRow.setChecked(isChecked);
    walletRow.setRightTextVisible(!isChecked);
  }

  private void setFriendsLocked(boolean isChecked) {
    PrefsWriter.setBoolean(this, "app_lock_wechat_friends", isChecked);
    friendsRow.setChecked(isChecked);
    friendsRow.setRightTextVisible(!isChecked);
  }

  private void setEntryLocked(boolean isChecked) {
    PrefsWriter.setBoolean(this, "app_lock_wechat_entry", isChecked);
    entryRow.setChecked(isChecked);
    entryRow.setRightTextVisible(!isChecked);
  }
}
