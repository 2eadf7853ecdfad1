/*
 * Builds the pattern lock screen. It inflates the locker layout into itself, applies the current
 * skin background, reads the option Bundle from the ILockHandle and attaches a Patternlayout to
 * the pattern input layer. Pattern results leave through a RootViewUnlockListener, and the static
 * accessors let code that holds this view read its fields or trigger the error tip and shake.
 * updateSkin lets the host change the track, vibration, background and logo options after
 * construction, while the IMayfly lifecycle callbacks do nothing.
 */
package com.torsavio.xlocker.applock.locker.mayflya.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import applock.AdBannerController;
import applock.AttributeUtils;
import applock.DeviceUtils;
import applock.RootViewAnimationListener;
import applock.RootViewIconLoader;
import applock.RootViewUnlockListener;
import applock.SkinContext;
import applock.SkinManager2;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ILockHandle;
import com.torsavio.xlocker.applock.imayfly.IMayfly;
import com.torsavio.xlocker.applock.locker.mayflya.widget.Patternlayout;
import com.torsavio.xlocker.applock.locker.widget.BlurImageView;

import java.util.Map;

public class RootView extends FrameLayout implements IMayfly {
	public static final String HIDE_LOGO = "_hide_logo";

	/**
	 * Set from the handle's config or from updateSkin, and passed on to the pattern layer to hide
	 * the drawn track.
	 */
	private boolean hidedTrack = false;
	private String pkgName;
	private View tipView;
	private View contentView;
	private ILockHandle lockHandle;
	private boolean hideLogo;
	private boolean hideBg;
	
	private FrameLayout patternInputLayer;
	private Patternlayout patternLayout;
	private View otherAppLogo;
	private BlurImageView blurImage;
	private boolean shakeEnabled = true;
	private Animation shakeAnimation;

	/**
	 * Static accessors that expose private fields and actions to code holding a RootView
	 * reference.
	 */
	public static ILockHandle getLockHandle(RootView view) {
		return view.lockHandle;
	}

	public static void showTip(RootView view, boolean visible) {
		view.setTipVisible(visible);
	}

	public static void onPatternError(RootView view) {
		view.shakeAndVibrate();
	}

	public static Patternlayout getPatternLayout(RootView view) {
		return view.patternLayout;
	}

	public static String getPkgName(RootView view) {
		return view.pkgName;
	}

	public static View getOtherAppLogo(RootView view) {
		return view.otherAppLogo;
	}

	public static boolean isHideLogo(RootView view) {
		return view.hideLogo;
	}

	public static BlurImageView getBlurImage(RootView view) {
		return view.blurImage;
	}

	public static boolean isHideBg(RootView view) {
		return view.hideBg;
	}

	/**
	 * This constructor does not call initViews, so no layout, pattern layer or handle is set up
	 * and the static getters return null or false.
	 */
	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RootView(Context context, ILockHandle lockHandle) {
		super(context);
		this.lockHandle = lockHandle;
		initViews();
	}

	/**
	 * Without a handle, initViews skips all config reading and the defaults stay: track shown,
	 * shaking on, background and logo not hidden, and no package name.
	 */
	public RootView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// Inflating with this as root attaches the layout's children directly to this FrameLayout
		// and returns this view, so lookups on contentView and on this find the same views.
		contentView = LayoutInflater.from(getContext())
				.inflate(R.layout.locker_pattern_main, this);
		SkinContext skinContext = SkinManager2.getInstance().getCurrentSkin();
		ImageView backgroundView = (ImageView) findViewById(R.id.background_view);
		// A skin APK that carries no skin hides the background; in every other case the skin's
		// locker_background drawable is shown.
		if (skinContext.isSkinApk && !skinContext.hasSkin) {
			backgroundView.setVisibility(View.GONE);
		} else {
			backgroundView.setImageDrawable(skinContext
					.getSkinDrawable(R.drawable.locker_background));
		}
		shakeAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.shake);
		if (lockHandle != null) {
			// The Bundle keys come from ILockHandle, and missing keys take the defaults given; for
			// example, shaking stays on when _shake is absent.
			Bundle config = lockHandle.getSkinConfig();
			pkgName = config.getString(ILockHandle.HANDLE_ARG_PKG);
			hidedTrack = config.getBoolean(ILockHandle.HANDLE_ARG_FORGET_TRACE,
					false);
			shakeEnabled = config.getBoolean(ILockHandle.HANDLE_ARG_SHAKEN,
					true);
			hideBg = config.getBoolean(ILockHandle.HANDLE_ARG_HIDE_BG,
					false);
			hideLogo = config.getBoolean(ILockHandle.HANDLE_ARG_HIDE_LOGO,
					false);

			// The blurred background and the other app's logo are looked up only when a package
			// name is given, so otherwise both stay null and updateSkin leaves them alone.
			if (pkgName != null && !"".equals(pkgName)) {
				try {
					blurImage = (BlurImageView) contentView
							.findViewById(R.id.blur_img);
				} catch (Exception e) {
					e.printStackTrace();
				}
				otherAppLogo = contentView.findViewById(R.id.other_app_logo);
				// The icon loader is posted rather than run directly, so it executes on the UI
				// thread after the rest of the setup, including the pattern layer, has finished.
				post(new RootViewIconLoader(this));
			}
		}
		
		shakeAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.shake);
		// shakeAndVibrate plays this animation instance, and the listener receives its callbacks.
		shakeAnimation.setAnimationListener(new RootViewAnimationListener(this));
		
		// Runs last so the pattern layer picks up hidedTrack as read from the config above.
		initPatternLayout();
	}

	private void initPatternLayout() {
		patternInputLayer = (FrameLayout) contentView.findViewById(R.id.patter_input_layer);
		patternLayout = new Patternlayout(getContext());
		patternLayout.setParentView(patternInputLayer);
		patternLayout.setHidedTrack(hidedTrack);
		patternLayout.setPatternCallBack(new RootViewUnlockListener(this));
		
		// With a navigation bar, the input layer is stretched to match the parent's width (-1),
		// wraps its content's height (-2) and is aligned to the parent bottom with a margin of
		// 64dp minus the bar height. At 3x density 64dp is 192px, so a 144px bar leaves a 48px
		// margin.
		int height = DeviceUtils.getNavigationBarHeight(getContext());
		if (height > 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
			params.bottomMargin = AttributeUtils.dp2px(getContext(), 64f) - height;
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			patternInputLayer.setLayoutParams(params);
			requestLayout();
		}
	}

	/**
	 * 显示错误提示
	 * 
	 * @param visible
	 */
	private void setTipVisible(boolean visible) {
		// The tip view is looked up once and cached; if the layout lacks it, nothing is shown.
		if (tipView == null) {
			tipView = findViewById(R.id.tip_view);
		}
		if (tipView != null) {
			tipView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 错误,震动,显示错误图层
	 */
	private void shakeAndVibrate() {
		// The tip is shown and shaken on every error, and vibration follows only when shakeEnabled
		// is set.
		setTipVisible(true);
		if (tipView != null) {
			tipView.startAnimation(shakeAnimation);
		}
		if (shakeEnabled) {
			DeviceUtils.vibrate3(getContext());
		}
	}

	@Override
	public void onStart(Bundle param) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void updateSkin(Map param) {
		// Each option is applied only when its key is present with a Boolean value. Other keys and
		// non-Boolean values are ignored, so a partial map changes just the options it lists.
		if (param != null) {
			if (param.containsKey(ILockHandle.HANDLE_ARG_FORGET_TRACE)) {
				Object temp = param.get(ILockHandle.HANDLE_ARG_FORGET_TRACE);
				if (temp != null && temp instanceof Boolean) {
					hidedTrack = (Boolean) temp;
					if (patternLayout != null) {
						patternLayout.setHidedTrack(hidedTrack);
					}
				}
			}
			if (param.containsKey(ILockHandle.HANDLE_ARG_SHAKEN)) {
				Object temp = param.get(ILockHandle.HANDLE_ARG_SHAKEN);
				if (temp != null && temp instanceof Boolean) {
					shakeEnabled = (Boolean) temp;
				}
			}

			if (param.containsKey(ILockHandle.HANDLE_ARG_HIDE_BG)) {
				Object temp = param.get(ILockHandle.HANDLE_ARG_HIDE_BG);
				if (temp != null && temp instanceof Boolean) {
					hideBg = (Boolean) temp;
					// Visibility changes only when it differs from the wanted state, and hiding
					// uses INVISIBLE, so the view keeps its layout space.
					boolean isVisible = blurImage != null
							&& blurImage.getVisibility() == View.VISIBLE;
					if (hideBg && isVisible) {
						blurImage.setVisibility(View.INVISIBLE);
					} else if (!hideBg && !isVisible && blurImage != null) {
						blurImage.setVisibility(View.VISIBLE);
					}
				}
			}

			if (param.containsKey(ILockHandle.HANDLE_ARG_HIDE_LOGO)) {
				Object temp = param.get(ILockHandle.HANDLE_ARG_HIDE_LOGO);
				if (temp != null && temp instanceof Boolean) {
					hideLogo = (Boolean) temp;
					boolean isVisible = otherAppLogo != null
							&& otherAppLogo.getVisibility() == View.VISIBLE;
					// Hiding ignores AdBannerController, but the logo is shown again only while
					// AdBannerController.isShowing is false.
					if (hideLogo && isVisible) {
						otherAppLogo.setVisibility(View.INVISIBLE);
					} else if (!hideLogo && !isVisible && otherAppLogo != null
							&& !AdBannerController.isShowing) {
						otherAppLogo.setVisibility(View.VISIBLE);
					}
				}
			}
		}

	}
}
