/*
 * Charge screen shown over the lock screen, with a wave fill, the battery level, three stage icons
 * joined by lines, a shimmering slide hint, the date and an ad slot. onCreate sets the window
 * flags and builds the views. It reads the level from the sticky battery intent, draws it,
 * registers BatteryReceiver and requests an ad. The static methods expose private fields and
 * methods, for example refreshCharge runs updateCharge and slideBack springs a view back. They
 * serve code outside the class, such as the listeners built with this activity. The back key is
 * swallowed, and the screen closes when the settings result turns the charge screen off.
 */
package com.torsavio.xlocker.chargescreen.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.AppContext;
import applock.BatteryReceiver;
import applock.BroadcastHelper;
import applock.DateUtils;
import applock.ImageDownloader;
import applock.KeyguardTouchListener;
import applock.KeyguardViewCallback;
import applock.PopupClickListener;
import applock.SettingsEntryClickListener;
import applock.SettingsEntryTouchListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.qiku.ad.QiKuADManager;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.chargescreen.view.ShimmerTextView;
import com.torsavio.xlocker.chargescreen.view.WaveView;

public class KeyguardActivity extends BaseActivity {
	// This activity just use for charge screen
	private TextView batteryLevelText = null;
	private TextView chargingStageText = null;
	private ShimmerTextView slideIndication = null;
	private FrameLayout adContainer = null;
	private WaveView waveView = null;
	private TextView dateText = null;
	private ImageView fastChargeIcon, smoothChargeIcon, trickleChargeIcon;
	private RelativeLayout chargingPanel;
	private ImageView liftLine, rightLine;
	/**
	 * Drag offsets are only read and written inside the class through the static accessors below.
	 */
	private float dragOffsetX = 0.0F;
	private float dragOffsetY = 0.0F;
	private int screenWidth;
	/**
	 * Replaced in initViews by 40% of the screen width.
	 */
	private float slideThreshold = 100.0F;
	private PopupWindow popupWindow;
	private ImageView moreSettingIcon;
	private int batteryLevel;
	private final int largeSize;
	private final int smallSize;
	/**
	 * Built with this activity and a null second argument, then passed to the ad request in
	 * loadAd.
	 */
	private KeyguardViewCallback adListener;
	private TextView fastChargeText, smoothChargeText, trickleChargeText;
	/**
	 * Registered in onCreate and unregistered in onDestroy through BroadcastHelper.
	 */
	private BroadcastReceiver batteryReceiver;

	public KeyguardActivity() {
		largeSize = 96;
		smallSize = 72;
		adListener = new KeyguardViewCallback(this, null);
		batteryReceiver = new BatteryReceiver(this);
	}

	public static float getDragOffsetX(KeyguardActivity activity) {
		return activity.dragOffsetX;
	}

	/**
	 * These setters return the value they stored, so a caller can assign it and use it in one
	 * expression.
	 */
	public static float setDragOffsetY(KeyguardActivity activity, float offsetY) {
		activity.dragOffsetY = offsetY;
		return offsetY;
	}

	public static int setBatteryLevel(KeyguardActivity activity, int level) {
		activity.batteryLevel = level;
		return level;
	}

	/**
	 * Springs the view back to translation 0; the result is always false.
	 */
	public static boolean slideBack(KeyguardActivity activity, View view) {
		return activity.slidePanelBack(view);
	}

	public static float getDragOffsetY(KeyguardActivity activity) {
		return activity.dragOffsetY;
	}

	public static float setDragOffsetX(KeyguardActivity activity, float offsetX) {
		activity.dragOffsetX = offsetX;
		return offsetX;
	}

	public static void refreshCharge(KeyguardActivity activity, int level) {
		activity.updateCharge(level);
	}

	public static RelativeLayout getChargingPanel(KeyguardActivity activity) {
		return activity.chargingPanel;
	}

	public static float getSlideThreshold(KeyguardActivity activity) {
		return activity.slideThreshold;
	}

	public static PopupWindow getPopupWindow(KeyguardActivity activity) {
		return activity.popupWindow;
	}

	public static ImageView getMoreSettingIcon(KeyguardActivity activity) {
		return activity.moreSettingIcon;
	}

	public static int getScreenWidth(KeyguardActivity activity) {
		return activity.screenWidth;
	}

	public static int getBatteryLevel(KeyguardActivity activity) {
		return activity.batteryLevel;
	}

	public static FrameLayout getAdContainer(KeyguardActivity activity) {
		return activity.adContainer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = this.getWindow();
		// Shows the window over the lock screen, asks the keyguard to dismiss, and goes
		// fullscreen; onNewIntent applies the same flags again.
		final int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;
		final int mask = flags;
		window.addFlags(mask);

		// Order matters: updateCharge writes into views and reads batteryLevel, and initViews sets
		// both.
		initViews();
		updateCharge(batteryLevel);
		registerBatteryReceiver();
		loadAd();
	}

	private void initViews() {
		setContentView(R.layout.activity_keyguard_layout);
		// Runs after setContentView, since it finds moreSettingIcon in that layout.
		initMorePopup();

		waveView = (WaveView) findViewById(R.id.waterWaveId);
		dateText = (TextView) findViewById(R.id.dateTextId);
		dateText.setText(DateUtils.getFormattedDate(this.getResources()));
		fastChargeIcon = (ImageView) findViewById(R.id.fastChargeId);
		smoothChargeIcon = (ImageView) findViewById(R.id.smoothChargeId);
		trickleChargeIcon = (ImageView) findViewById(R.id.trickleChargeId);
		fastChargeText = (TextView) findViewById(R.id.fastChargeTextId);
		smoothChargeText = (TextView) findViewById(R.id.smoothChargeTextId);
		trickleChargeText = (TextView) findViewById(R.id.trickleChargeTextId);
		// Each stage starts with its variant-0 icon; updateCharge then switches icons between the
		// 0 and 1 variants.
		fastChargeIcon
				.setImageResource(R.drawable.chargescreen_fast_charge0);
		fastChargeText.setText(R.string.chargescreen_fast_charge);
		smoothChargeIcon
				.setImageResource(R.drawable.chargescreen_smooth_charge0);
		smoothChargeText.setText(R.string.chargescreen_smooth_charge);
		trickleChargeIcon
				.setImageResource(R.drawable.chargescreen_trickle_charge0);
		trickleChargeText.setText(R.string.chargescreen_trickle_charge);
		chargingPanel = (RelativeLayout) findViewById(R.id.chargingPanelId);
		liftLine = (ImageView) findViewById(R.id.lift_line);
		rightLine = (ImageView) findViewById(R.id.right_line);
		adContainer = (FrameLayout) findViewById(R.id.advContentId);
		chargingStageText = (TextView) findViewById(R.id.chargingStageId);
		slideIndication = (ShimmerTextView) findViewById(R.id.sildeindication);
		batteryLevelText = (TextView) findViewById(R.id.batteryLevelId);
		chargingPanel.setOnTouchListener(new KeyguardTouchListener(this));

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		final Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// For example, a 1080 px wide display gives a threshold of 432 px.
		slideThreshold = 0.4F * (float) screenWidth;
		// Read here from the sticky battery intent, so onCreate can draw a level before
		// BatteryReceiver is registered.
		batteryLevel = this.getBatteryPercent(this);
	}

	/**
	 * Uses DateUtils.isCharging to choose: the stage display while charging, and the interrupted
	 * or full display otherwise.
	 */
	private void updateCharge(final int arg) {
		if (DateUtils.isCharging(getApplicationContext())) {
			showChargingState(arg);
		} else {
			showInterruptedState(arg);
		}
	}

	private void showInterruptedState(final int arg) {
		// The wave never drops below 12 while the number shows the true level: at 5 the wave is
		// set to 12 and the text reads 5.
		if (arg <= 12) {
			waveView.setProgress(12);
		} else {
			waveView.setProgress(arg);
		}
		batteryLevelText.setVisibility(View.VISIBLE);
		batteryLevelText.setText(Integer.toString(arg));
		fastChargeIcon
				.setImageResource(R.drawable.chargescreen_fast_charge1);
		smoothChargeIcon
				.setImageResource(R.drawable.chargescreen_smooth_charge1);
		trickleChargeIcon
				.setImageResource(R.drawable.chargescreen_trickle_charge1);
		liftLine.setImageResource(R.drawable.chargescreen_connect_line1);
		rightLine.setImageResource(R.drawable.chargescreen_connect_line1);

		// When not charging, a level below 100 reads as interrupted, and 100 or more as fully
		// charged.
		if (arg < 100) {
			chargingStageText
					.setText(R.string.chargescreen_charge_interrupt);
		} else {
			chargingStageText
					.setText(R.string.chargescreen_battery_full_charged);
		}
	}

	/**
	 * Stage bands are 1 to 79 fast, 80 to 94 smooth, 95 to 99 trickle and exactly 100 full. At 0
	 * or above 100 only the number and wave change, and the icons keep their earlier state.
	 */
	private void showChargingState(final int arg) {
		batteryLevelText.setText(Integer.toString(arg));
		if (arg <= 12) {
			waveView.setProgress(12);
		} else {
			waveView.setProgress(arg);
		}

		// For example, 85 misses this branch and takes the next one, which sets the fast and
		// smooth icons and the left line to variant 0.
		if (arg > 0 && arg < 80) {
			fastChargeIcon
					.setImageResource(R.drawable.chargescreen_fast_charge0);
			smoothChargeIcon
					.setImageResource(R.drawable.chargescreen_smooth_charge1);
			trickleChargeIcon
					.setImageResource(R.drawable.chargescreen_trickle_charge1);
			chargingStageText
					.setText(R.string.chargescreen_fast_charge);
			batteryLevelText.setVisibility(View.VISIBLE);
			liftLine.setImageResource(R.drawable.chargescreen_connect_line1);
			rightLine.setImageResource(R.drawable.chargescreen_connect_line1);
		} else if (arg >= 80 && arg < 95) {
			fastChargeIcon
					.setImageResource(R.drawable.chargescreen_fast_charge0);
			smoothChargeIcon
					.setImageResource(R.drawable.chargescreen_smooth_charge0);
			trickleChargeIcon
					.setImageResource(R.drawable.chargescreen_trickle_charge1);
			chargingStageText
					.setText(R.string.chargescreen_smooth_charge);
			batteryLevelText.setVisibility(View.VISIBLE);
			liftLine.setImageResource(R.drawable.chargescreen_connect_line0);
			rightLine.setImageResource(R.drawable.chargescreen_connect_line1);
		} else if (arg >= 95 && arg < 100) {
			fastChargeIcon
					.setImageResource(R.drawable.chargescreen_fast_charge0);
			smoothChargeIcon
					.setImageResource(R.drawable.chargescreen_smooth_charge0);
			trickleChargeIcon
					.setImageResource(R.drawable.chargescreen_trickle_charge0);
			chargingStageText
					.setText(R.string.chargescreen_trickle_charge);
			batteryLevelText.setVisibility(View.VISIBLE);
			liftLine.setImageResource(R.drawable.chargescreen_connect_line0);
			rightLine.setImageResource(R.drawable.chargescreen_connect_line0);
		} else if (arg == 100) {
			fastChargeIcon
					.setImageResource(R.drawable.chargescreen_fast_charge0);
			smoothChargeIcon
					.setImageResource(R.drawable.chargescreen_smooth_charge0);
			trickleChargeIcon
					.setImageResource(R.drawable.chargescreen_trickle_charge0);
			liftLine.setImageResource(R.drawable.chargescreen_connect_line0);
			rightLine.setImageResource(R.drawable.chargescreen_connect_line0);
			chargingStageText
					.setText(R.string.chargescreen_battery_full_charged);
			batteryLevelText.setVisibility(View.VISIBLE);
		}
	}

	private void loadAd() {
		// Requests ad slot 131 only when ImageDownloader reports a connection; onDestroy stops the
		// same slot.
		if (ImageDownloader.isOnline(this)) {
			QiKuADManager.getInstance(AppContext.getContext()).requestAd(131,
					adListener);
		}
	}

	private void initMorePopup() {
		moreSettingIcon = (ImageView) findViewById(R.id.moreSettingId);
		final View view = this.getLayoutInflater().inflate(
				R.layout.chargescreen_popup_window, null);
		view.setFocusable(true);
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.chargescreen_popup_window_backgroud));
		popupWindow.setFocusable(true);
		// Up to API 21, touches in the popup go to a touch interceptor on the popup window; newer
		// levels put a click listener on the content view.
		if (Build.VERSION.SDK_INT <= 21) {
			popupWindow.setTouchInterceptor(new SettingsEntryTouchListener(this,
					view));
		} else {
			view.setOnClickListener(new SettingsEntryClickListener(this));
		}
		moreSettingIcon.setOnClickListener(new PopupClickListener(this));
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 for request 3 counts, and ChargeScreenSettingActivity returns code 2
		// with enable_chargescreen. A missing extra reads as enabled, so only an explicit false
		// closes this screen.
		if (requestCode == 3 && resultCode == 2) {
			boolean batteryEnable;
			batteryEnable = data
					.getBooleanExtra("enable_chargescreen",
							true);

			if (!batteryEnable) {
				this.finish();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The shimmer hint animates between onStart and onStop, and onDestroy ends it again.
		if (slideIndication != null) {
			slideIndication.start();
		}
	}

	@Override
	protected void onNewIntent(final Intent data) {
		super.onNewIntent(data);
		// Stores the new intent so later getIntent calls return it, then re-applies the window
		// flags and redraws.
		this.setIntent(data);

		final Window window = this.getWindow();
		final int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.addFlags(flags);
		if (data != null) {
			data.getStringExtra("action");
			// Uses the last stored level, from initViews or from the setBatteryLevel accessor.
			updateCharge(batteryLevel);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (slideIndication != null) {
			slideIndication.end();
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the shimmer even if onStop already did, then unregisters the battery receiver and
		// stops ad slot 131 before the base teardown.
		if (slideIndication != null) {
			slideIndication.end();
		}
		unregisterBatteryReceiver();
		QiKuADManager.getInstance(AppContext.getContext()).stopRequestAd(131);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back is consumed and does nothing, so the back key cannot leave this screen; other keys
		// get default handling.
		case KeyEvent.KEYCODE_BACK:
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	private void registerBatteryReceiver() {
		final IntentFilter batteryFilter = new IntentFilter();
		batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// Listens for ACTION_BATTERY_CHANGED; the same receiver object must be passed to the
		// unregister call in onDestroy.
		BroadcastHelper
				.registerGlobalReceiver(batteryReceiver, batteryFilter);
	}

	private void unregisterBatteryReceiver() {
		BroadcastHelper.unregisterGlobalReceiver(batteryReceiver);
	}

	private int getBatteryPercent(Context context) {
		// Registering a null receiver for the sticky battery intent returns the last broadcast
		// without subscribing.
		Intent batteryInfo = context
				.registerReceiver(
						null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		int rawlevel = batteryInfo.getIntExtra("level", 0);
		int scale = batteryInfo.getIntExtra("scale", 100);

		// Scales the level to a percentage with integer division: level 45 on scale 50 gives 90,
		// and missing extras fall back to 0 and 100, giving 0.
		return rawlevel * 100 / scale;
	}

	private boolean slidePanelBack(final View v) {
		// Animates only when the view has moved: 100 ms back to 0, starting after a 50 ms delay.
		if (v.getTranslationX() != 0.0F) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX",
					new float[] { v.getTranslationX(), 0.0F });
			animator.setDuration(100L);
			animator.setStartDelay(50L);
			animator.start();
		}
		return false;
	}
}
