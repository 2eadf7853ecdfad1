/*
 * Builds and runs one lock screen inside rootLayout for the package named by lockTag. The
 * constructor asks the SkinContext for a content view, adds it to lock_view and records the start
 * time. resume, pause and stop pass each lifecycle step to that view when it implements IMayfly.
 * resume also starts fingerprint listening when sync is enabled and a sensor is available, sets up
 * a promotion, and sets up a banner ad when neither the promotion nor a splash ad is showing. stop
 * reports how long the screen was shown. The shared handler goes to the lock reporter and the
 * fingerprint callback, and sendRefreshMessage posts what=5 to it.
 */
package applock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.IMayfly;
import com.torsavio.xlocker.applock.imayfly.IStatistics;
import com.torsavio.xlocker.applock.locker.promotion.PromotionView;
import com.torsavio.xlocker.applock.net.ResponseData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LockScreenController {
    private static final String TAG = LockScreenController.class.getSimpleName();
    private final RelativeLayout rootLayout;
    private final Handler handler;
    private final String lockTag;
    private final int lockType;
    private ViewGroup mainLayout;
    private ViewGroup lockView;
    private ViewGroup bgView;
    private View contentView;
    private SkinContext lockHost;
    /**
     * Set only when a content view is created. stop subtracts it from the current time to get the
     * shown duration.
     */
    private long startTime;
    private final LockHandleImpl lockReporter;
    private FingerprintAuthenticator fingerprintScanner;
    /**
     * Created at most once, on the first resume that qualifies. Until then stopAd does nothing.
     */
    private AdBannerController adController;
    PromotionView promotionView;
    /**
     * Null until the first fingerprint display. Once the stub is inflated, ViewStub.setVisibility
     * applies to the inflated layout, so later calls keep using this reference to show or hide it.
     */
    ViewStub fingerStub;
    public LockScreenController(SkinContext lockHost, RelativeLayout rootLayout,
                                Handler handler, String lockTag, int lockType) {
        this.rootLayout = rootLayout;
        this.lockHost = lockHost;
        this.handler = handler;
        this.lockTag = lockTag;
        this.lockType = lockType;
        lockReporter = new LockHandleImpl(this.handler, this.lockTag);
        // initViews runs last because it uses lockReporter and the other fields set above.
        initViews();
    }

    private void initViews() {
        mainLayout = (ViewGroup) rootLayout.findViewById(R.id.lock_mainlayout);
        bgView = (ViewGroup) rootLayout.findViewById(R.id.lock_bgview);
        lockView = (ViewGroup) rootLayout.findViewById(R.id.lock_view);
        promotionView = (PromotionView) rootLayout.findViewById(R.id.promotion);
        setupStatusView();
        // createView may return null. In that case nothing is added, startTime stays zero, no
        // statistics are registered and hasContent returns false.
        contentView = lockHost.createView(lockReporter);
        if (null != contentView) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lockView.addView(contentView, params);
            startTime = TimeUtils.currentTime();

            // 注册统计
            registerStatistics();
        }
    }

    private void requestAdIfNeeded() {
        // Skipped when there is no content, when the promotion view is not GONE, or when a
        // controller already exists.
        if (contentView != null && promotionView.getVisibility() == View.GONE && adController == null) {
            // A visible view tagged splash-ad-view inside the content means a splash ad is already
            // on screen, so no banner is requested.
            View splashView = contentView.findViewWithTag("splash-ad-view");
            boolean splashShowing = splashView != null && splashView.getVisibility() == View.VISIBLE;
            if(!splashShowing && !SkinHelper.isNotSkinMode()) {
                // The skin-apk flag is passed as autoRequest, so for other skins requestAd2
                // requests nothing.
                adController = new AdBannerController(lockTag, rootLayout, contentView, lockHost.isSkinApk);
                adController.requestAd2();
            }
        }
    }

    private void showPromotion() {
        // Uses only the first promotion item, and only when ads are not hidden, the host is a skin
        // apk and the item is available.
        if (!TimeUtils.shouldHideAds() && lockHost.isSkinApk) {
            PromotionItem item = PromotionConfig.getInstance().getFirstItem();
            if (item != null && item.isAvailable()) {
                promotionView.setPromotionEntity(item);
                // Every listener event hides the promotion view. Only a dismissal of a
                // function-type item starts a download.
                promotionView.setEventListener(new PromotionViewListener() {
                    @Override
                    public void onShow(PromotionView view) {
                        promotionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClick(PromotionView view) {
                        promotionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDismiss(PromotionView view) {
                        promotionView.setVisibility(View.GONE);
                        if (item.isTypeFunction()) {
                            PromotionFunction function = item.function;
                            File downloadDir = new File(Environment.getExternalStorageDirectory() + "/xlock/download");
                            // The name is the current time in tenths of a second: 123456789 ms
                            // gives 1234567.apk after integer division.
                            final File file = new File(downloadDir, System.currentTimeMillis() / 100 + ".apk");
                            DownloadManager2.getInstance().download(
                                    function.mainClass, file.getAbsolutePath(), false,
                                    new AjaxCallBackStub() {
                                        @Override
                                        public void onStart(String url) {
                                        }

                                        @Override
                                        public int getState() {
                                            return 3000;
                                        }

                                        @Override
                                        public boolean isFinished() {
                                            return true;
                                        }

                                        @Override
                                        public void onProgress(String url, long current, long total) {
                                        }

                                        @Override
                                        public void onSuccess(String url, ResponseData responseData) {
                                            if (null != responseData) {
                                                // The installer is opened only for code 1 with a
                                                // non-empty result, which is used as the apk's file
                                                // path. A failure to start it is logged, not thrown.
                                                if (1 == responseData.code) {
                                                    try {
                                                        if (!TextUtils.isEmpty(responseData.result)) {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.setDataAndType(Uri.fromFile(new File(responseData.result)), "application/vnd.android.package-archive");
                                                            // FLAG_ACTIVITY_NEW_TASK is required because the
                                                            // activity is started from an application context,
                                                            // not from an activity.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            AppContext.getAppContext().startActivity(intent);
                                                        }
                                                    } catch (Exception ig) {
                                                        Log.e(TAG, "Failed to launch package installer", ig);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(String url, ResponseData responseData) {
                                            // A failed download deletes the target file, so no
                                            // partial apk is left behind.
                                            file.delete();

                                        }
                                    });
                        } else if (item.isTypeTheme()) {

                        }
                    }
                });
            }
        }
    }

    public boolean hasContent() {
        return contentView != null;
    }

    public void dispatchStart(Bundle params) {
        // The bundle is passed on only when it is non-null and the content implements IMayfly.
        if (params != null && contentView != null && contentView instanceof IMayfly) {
            ((IMayfly) contentView).onStart(params);
        }
    }

    public void resume() {
      if (contentView != null && contentView instanceof IMayfly) {
            ((IMayfly) contentView).onResume();
        }


        // Each resume creates a new authenticator and pause stops and releases it, so resume and
        // pause must alternate or a listener is left running.
        if (LoginManager.getInstance().isSyncEnabled()) {
            fingerprintScanner = FingerprintAuthenticatorFactory.createAuthenticator(AppContext.getContext());
            if (fingerprintScanner != null && fingerprintScanner.isAuthAvailable()) {
                // The callback holds the handler through a weak reference, so a pending
                // fingerprint result does not keep the handler alive.
                fingerprintScanner.setCallback(new SkinCallback(new WeakReference<>(handler), lockTag));
                fingerprintScanner.startListening();

                showFingerprint();
            }
        }

        showPromotion();
        // Runs after showPromotion because it reads the promotion view's visibility, so any change
        // made while setting up the promotion is seen.
        requestAdIfNeeded();
    }

    public void pause() {
        if (contentView != null && contentView instanceof IMayfly) {
            ((IMayfly) contentView).onPause();
        }

        // Stopping and clearing the scanner here pairs with the new one created on each resume.
        if (fingerprintScanner != null) {
            fingerprintScanner.stopListening();
            fingerprintScanner = null;
        }
    }

    public void stop() {
        if (contentView != null && contentView instanceof IMayfly) {
            ((IMayfly) contentView).onStop();
        }
        // The shown time in whole seconds: a difference of 65400 ms gives 65 after integer
        // division.
        long endTime = TimeUtils.currentTime();
        // In skin mode the skin report id goes in the fourth argument; otherwise the individual id
        // goes in the third. The unused slot gets 0.
        if (!SkinHelper.isNotSkinMode())
            NoOpChecks.checkAccess(lockTag, (int) (endTime - startTime) / 1000, 0, AppLockPrefs.getSkinReportId());
        else
            NoOpChecks.checkAccess(lockTag, (int) (endTime - startTime) / 1000,
                    AppLockPrefs.getIndividualReportId(), 0);
    }

    public void stopAd() {
        if (adController != null) {
            adController.stopAd();
        }
    }

    public void toggleSkin() {
        if (contentView != null && contentView instanceof IMayfly) {
            // The stored not-track flag is read, inverted, sent to the content as _trace and then
            // saved. If isNotTrackGesture is false, the content gets _trace true and the flag
            // becomes true, so the next call sends false.
            final boolean show9PointTrace = !AppLockManager3.getInstance().isNotTrackGesture();
            // report
            if (show9PointTrace) {
                ReportFacade.reportItemValue(56, 1);
            } else {
                ReportFacade.reportItemValue(61, 1);
            }
            Map<String, Boolean> values = new HashMap<>();
            values.put("_trace", show9PointTrace);
            ((IMayfly) contentView).updateSkin(values);
            AppLockManager3.getInstance().setNotTrackGesture(show9PointTrace);
        }
    }

    private void showFingerprint() {
        if (fingerStub == null) {
            fingerStub = (ViewStub) rootLayout.findViewById(R.id.lock_finger_view);
            fingerStub.inflate();
        }
        fingerStub.setVisibility(View.VISIBLE);
        // After 2 seconds the finger layer plays its animation and the hint is hidden. new
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playFingerAnimation(rootLayout.findViewById(R.id.finger_layer));
                fingerStub.setVisibility(View.GONE);
            }
        }, 2000 /* Delay 2 seconds */);
    }

    /**
     * Over 200 ms the target fades from full to half opacity while moving down by its own height
     * (RELATIVE_TO_SELF, toY 1). The AnimationSet shares its linear interpolator with both
     * children.
     */
    private void playFingerAnimation(View target) {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        //透明度 1 -- 0.5
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
        alpha.setDuration(200);
        alpha.setInterpolator(linearInterpolator);

        TranslateAnimation direction;
        direction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1);



        direction.setDuration(200);
        direction.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(linearInterpolator);
        animationSet.setDuration(200);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(direction);
        target.startAnimation(animationSet);
    }

    private void setupStatusView() {
        View statusView = rootLayout.findViewById(R.id.lock_top_statusview);
        // In non-skin mode the status bar is hidden and its menu bar gets no click listener.
        if(SkinHelper.isNotSkinMode()) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            rootLayout.findViewById(R.id.screen_more_bar).setOnClickListener(
                    new MenuClickListener(this, rootLayout.getContext(), lockTag));
        }
    }

    public boolean isNotMayfly() {
        // True when there is no content or the content does not implement IMayfly.
        return contentView == null || !(contentView instanceof IMayfly);
    }

    public boolean isInWhitelist() {
        // lockTag is looked up as a package name. The result can be false while the whitelist is
        // still loading in the background.
        return FwpWhitelist.getInstance().contains(lockTag);
    }

    public void sendRefreshMessage() {
        if (handler != null) {
            final Message msg = handler.obtainMessage();
            // Message what=5 is sent only when a handler was given.
            msg.what = 5;
            handler.sendMessage(msg);
        }
    }

    private void registerStatistics() {
        // Only content that implements IStatistics gets a ReportHandler. This runs once, from
        // initViews, right after the view is added.
        if(contentView != null && contentView instanceof IStatistics) {
            ((IStatistics) contentView).registReportHandle(new ReportHandler());
        }
    }
}
