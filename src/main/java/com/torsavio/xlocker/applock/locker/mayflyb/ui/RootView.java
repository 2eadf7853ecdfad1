/*
 * Shows the number-lock screen by inflating its layout into this frame, putting the skinned
 * background in place and handing the lock handler to the keypad. When the handler's skin config
 * names a package, it also looks up the blur image and the other app's logo view and posts a
 * NumberRootViewIconLoader for them. The static accessors expose the private fields to other
 * classes. updateSkin later shows or hides those two views from a map of flags. The IMayfly
 * lifecycle callbacks do no work here.
 */
package com.torsavio.xlocker.applock.locker.mayflyb.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import applock.AdBannerController;
import applock.AttributeUtils;
import applock.DeviceUtils;
import applock.NumberRootViewIconLoader;
import applock.SkinContext;
import applock.SkinManager2;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ILockHandle;
import com.torsavio.xlocker.applock.imayfly.IMayfly;
import com.torsavio.xlocker.applock.locker.mayflyb.widget.NumberKeyslayout;
import com.torsavio.xlocker.applock.locker.widget.BlurImageView;

import java.util.Map;

public class RootView extends FrameLayout implements IMayfly {

    /**
     * Returns the package name read from the "_pkgName" entry; it is null when no lock handler was
     * given or the config had no such entry.
     */
    public static String getPkgName(RootView rootView) {
        return rootView.skinPackageName;
    }

    private View rootLayout;
    private NumberKeyslayout numberKeysLayer;
    private boolean hideBg;
    private boolean hideLogo;
    private BlurImageView blurImage;
    private View otherAppLogo;


    /**
     * Only the two-argument constructor sets this. With the other constructors it stays null, so
     * initView skips the skin-config block and the keypad gets a null handler.
     */
    private ILockHandle lockHandle;

    public RootView(Context context) {
        super(context);
        initView(context);
    }

    public RootView(Context context, ILockHandle handle) {
        super(context);
        // Must be assigned before initView, because initView reads it to wire the keypad and to
        // load the skin config.
        lockHandle = handle;
        initView(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * A non-empty value is what makes initView look up the blur image and the logo and queue the
     * icon loader.
     */
    private String skinPackageName;

    private void initView(Context context) {
        // Passing attachToRoot as true makes the layout's views children of this frame, so the
        // findViewById calls below find them.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.locker_number_main, this, true);

        SkinContext skinContext = SkinManager2.getInstance().getCurrentSkin();
        ImageView background = (ImageView) findViewById(R.id.background_view);
        // A skin APK that has no skin resources gets no background at all. Otherwise the
        // background drawable is resolved through the current skin.
        if (skinContext.isSkinApk && !skinContext.hasSkin) {
            background.setVisibility(View.GONE);
        } else {
            Drawable drawable = skinContext.getSkinDrawable(R.drawable.locker_background);
            background.setImageDrawable(drawable);
        }

        numberKeysLayer = (NumberKeyslayout) findViewById(R.id.number_keys_layer);
        // initNumberLayout finds the tip row and the four key rows and registers the keypad as
        // their listener. setLockHandler then supplies the handler that checks a finished code.
        numberKeysLayer.initNumberLayout();
        numberKeysLayer.setLockHandler(lockHandle);

        if (lockHandle != null) {
            Bundle data = lockHandle.getSkinConfig();
            skinPackageName = data.getString("_pkgName");

            // Both flags default to false, so the blur image and the logo stay visible unless the
            // config asks to hide them.
            hideBg = data.getBoolean("_hide_bg", false);
            hideLogo = data.getBoolean("_hide_logo", false);


            if (skinPackageName != null && !"".equals(skinPackageName)) {


                try {

                    blurImage = (BlurImageView) rootLayout.findViewById(R.id.blur_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                otherAppLogo = rootLayout.findViewById(R.id.other_app_logo);
                // post queues the loader on the view's message queue, so it runs after this
                // constructor has returned.
                post(new NumberRootViewIconLoader(this));
            }
        }

        final int navigationBarH = DeviceUtils.getNavigationBarHeight(getContext());
        if (navigationBarH > 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, if 64dp converts to 192px and the bar is 144px tall, the keypad sits
            // 48px above the bottom. A bar taller than 64dp gives a negative margin.
            lp.bottomMargin = AttributeUtils.dp2px(getContext(), 64.0f) - navigationBarH;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            numberKeysLayer.setLayoutParams(lp);
            requestLayout();
        }
    }

    /**
     * The IMayfly lifecycle callbacks need no work in this view.
     */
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
    public void updateSkin(Map map) {
        // The map goes to the keypad first so it can take its own flags, such as "_shake".
        if (numberKeysLayer != null) {
            numberKeysLayer.updateSkin(map);
        }
        if (map == null) return;
        if (map.containsKey("_hide_bg")) {
            Object shakeFlag = map.get("_hide_bg");
            if (shakeFlag != null && shakeFlag instanceof Boolean) {
                hideBg = (Boolean) shakeFlag;

                // Hiding uses INVISIBLE, so the view keeps its space. It is shown again only when
                // the logo view was found, which happens in the same initView branch that looks up
                // the blur image.
                boolean oldShow = blurImage != null && blurImage.getVisibility() == VISIBLE;
                if (hideBg && oldShow) {
                    blurImage.setVisibility(INVISIBLE);
                } else if (!hideBg && !oldShow && otherAppLogo != null) {
                    blurImage.setVisibility(VISIBLE);
                }

            }
        }

        if (map.containsKey("_hide_logo")) {
            Object shakeFlag = map.get("_hide_logo");
            if (shakeFlag != null && shakeFlag instanceof Boolean) {
                hideLogo = (Boolean) shakeFlag;

                boolean oldShow = otherAppLogo != null && otherAppLogo.getVisibility() == VISIBLE;
                if (hideLogo && oldShow) {
                    otherAppLogo.setVisibility(INVISIBLE);
                } else if (!hideLogo && !oldShow && otherAppLogo != null && !AdBannerController.isShowing) {
                    otherAppLogo.setVisibility(VISIBLE);
                }

            }
        }
    }

    /**
     * Exposes the logo view found in initView; it is null when no skin package name was set.
     */
    public static View getOtherAppLogo(RootView rootView) {
        return rootView.otherAppLogo;
    }

    public static boolean isHideLogo(RootView rootView) {
        return rootView.hideLogo;
    }

    public static BlurImageView getBlurImage(RootView rootView) {
        return rootView.blurImage;
    }

    public static boolean isHideBg(RootView rootView) {
        return rootView.hideBg;
    }
}
