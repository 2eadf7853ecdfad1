/*
 * Settings screen with one switch for the charge screen. The switch starts from the stored
 * PREF_CHARGESCREEN_ENABLE preference, whose default comes from cloud config item 2 when that item
 * exists. One ChargeScreenClickListener, built with this activity, serves both the back button and
 * the switch. The static methods expose the switch and returnResult to code outside the class.
 */
package com.torsavio.xlocker.chargescreen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import applock.AppContext;
import applock.ChargeScreenClickListener;
import applock.CloudConfigItem;
import applock.CloudConfigManager;
import applock.PrefsReader;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class ChargeScreenSettingActivity extends BaseActivity {
	public CommonTitleBar titleBar;
	private CommonListRowSwitcher enableSwitch;
	private boolean enabled = true;
	private View.OnClickListener clickListener;
	
	public ChargeScreenSettingActivity() {
		// Built in the constructor, before onCreate, so it already exists when initViews attaches
		// it.
		clickListener = new ChargeScreenClickListener(this);
	}

	public static CommonListRowSwitcher getEnableSwitch(ChargeScreenSettingActivity activity) {
		return activity.enableSwitch;
	}

	public static void sendResult(ChargeScreenSettingActivity activity) {
		activity.returnResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargescreen_setting);
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.chargescreen_setting_title_bar);
		titleBar.setOnBackListener(clickListener);
		
		CloudConfigManager manager = CloudConfigManager.getInstance();
		CloudConfigItem item = manager.getItem(2);
		// Without cloud item 2 the preference defaults to enabled.
		if (item != null) {
			enabled = PrefsReader.getBoolean2(AppContext.getAppContext(), "PREF_CHARGESCREEN_ENABLE", item.defOpen);
		} else {
			enabled = PrefsReader.getBoolean2(AppContext.getAppContext(), "PREF_CHARGESCREEN_ENABLE", true);
		}
		
		// 充电屏开关
		enableSwitch = (CommonListRowSwitcher)findViewById(R.id.chargescreen_enable);
		enableSwitch.setChecked(enabled);
		enableSwitch.setOnClickListener(clickListener);
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default back handling; returnResult sets the result and finishes.
		returnResult();
	}
	
	private void returnResult() {
		Intent retData = new Intent();
		// Re-reads the stored preference instead of the field, so the result reflects what the
		// switch listener saved. This read defaults to the value the switch was shown with.
		boolean enabled = PrefsReader.getBoolean2(AppContext.getAppContext(), "PREF_CHARGESCREEN_ENABLE", this.enabled);
		retData.putExtra("enable_chargescreen",
				enabled);
		// Result code 2 is the code KeyguardActivity's onActivityResult checks for, together with
		// request code 3.
		setResult(2, retData);
		finish();
	}
}
