/*
 * Builds the app lock feature panel with four clickable rows: capture theft, custom unlock, theme,
 * and assist. Each row's summary, badge and marker image come from preferences and manager
 * singletons. The constructors inflate the layout, fill in the rows, run a first
 * updateFeatureContent, and register a ContentObserver on the capture-picture content URI. A
 * shared click listener and the observer call back through the static bridge methods to open
 * screens or refresh the capture badge and assist status. A refresh is also posted 200 ms after
 * each attach to a window. The owner must call destroy to unregister the observer.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.AppContext;
import applock.AppLockFeatureClickListener;
import applock.AppLockFeatureRefreshRunnable;
import applock.AppLockFeatureSettingsObserver;
import applock.AssistManager;
import applock.CapturePictureContract;
import applock.CapturePictureManager;
import applock.AppLockPrefs;
import applock.PrefsReader;
import applock.PrefsWriter;
import applock.ReportFacade;

import com.facebook.soloader.RNLoaderHelper;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.IndividualListActivity;
import com.torsavio.xlocker.applock.activity.SkinListActivity;
import com.torsavio.xlocker.applock.capturepicture.CameraPreview;
import com.torsavio.xlocker.applock.ui.AppLockCapturePictureActivity;
import com.torsavio.xlocker.applock.ui.RnThemeActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;

public class AppLockFeatureView extends LinearLayout {
    private CommonListRow1 captureRow;
    /**
     * Field initializers run before the constructor bodies, so the listener and observer exist by
     * the time setupRows uses them.
     */
    private OnClickListener rowClickListener = new AppLockFeatureClickListener(this);
    private CommonListRow1 themeRow;
    private CommonListRow1 customUnlockRow;
    private View customUnlockRightView;
    private View themeRightView;
    private View assistRightView;
    private CommonListRow1 assistRow;
    /**
     * new Handler() binds to the looper of the thread that builds the view, so observer callbacks
     * are delivered on that thread.
     */
    private ContentObserver settingsObserver = new AppLockFeatureSettingsObserver(this, new Handler());

    /**
     * Static bridges let the click listener, observer and runnable classes reach this view's
     * private open and refresh methods.
     */
    public static void showCapturePicture(AppLockFeatureView view) {
        view.openCapturePicture();
    }

    public static void showThemeScreen(AppLockFeatureView view) {
        view.openThemeScreen();
    }

    public static void showCustomUnlockScreen(AppLockFeatureView view) {
        view.openCustomUnlockScreen();
    }

    public static void showAssist(AppLockFeatureView view) {
        view.startAssist();
    }

    public static void updateCaptureBadge(AppLockFeatureView view) {
        view.refreshCaptureBadge();
    }

    public static void updateAssistStatus(AppLockFeatureView view) {
        view.refreshAssistStatus();
    }

    public AppLockFeatureView(Context context) {
        super(context);
        setupRows();
    }

    public AppLockFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRows();
    }

    @TargetApi(11)
    public AppLockFeatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupRows();
    }

    /**
     * Nothing in this class calls this. If the owner never does, the content resolver keeps the
     * observer, and through it this view, registered.
     */
    public final void destroy() {
        getContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
    }

    public void updateFeatureContent() {
        refreshCaptureBadge();
        // The assist status is refreshed only once the camera is initialised. Otherwise the row
        // keeps the summary set in initViews.
        if (AssistManager.isCameraInited()) {
            refreshAssistStatus();
        }
        refreshCustomUnlockSummary();
        refreshThemeSummary();
    }

    private void setupRows() {
        initViews();
        registerSettingsObserver();
    }

    protected void initViews() {
        inflate(getContext(), R.layout.layout_applock_feature, this);
        this.captureRow = (CommonListRow1) findViewById(R.id.capture_theft);
        this.captureRow.setImageLeft(getResources().getDrawable(R.drawable.icon_capture_picture));
        this.captureRow.setTitleText(R.string.applock_feature_capture_theft);
        this.captureRow.setSummaryText(R.string.applock_feature_capture_theft_tip);
        // Devices without a front camera never see the capture row, although it is still filled in
        // and refreshed.
        if (!CameraPreview.isSupportFront()) {
            this.captureRow.setVisibility(View.GONE);
        }
        this.customUnlockRow = (CommonListRow1) findViewById(R.id.custom_lock);
        this.customUnlockRow.setImageLeft(getResources().getDrawable(R.drawable.icon_custom_lock));
        this.customUnlockRow.setTitleText(R.string.applock_feature_custom_unlock);
        this.customUnlockRow.setSummaryText(R.string.applock_feature_custom_unlock_tip);
        // Each right view is inflated with the application context and no parent, then handed to
        // its row. refreshCustomUnlockSummary, refreshThemeSummary and refreshAssistStatus later
        // find each one's left image through it.
        this.customUnlockRightView = inflate(AppContext.getContext(), R.layout.layout_feature_right, null);
        this.customUnlockRow.setRightView(this.customUnlockRightView);
        this.themeRow = (CommonListRow1) findViewById(R.id.theme);
        this.themeRow.setImageLeft(getResources().getDrawable(R.drawable.icon_feature_theme));
        this.themeRow.setTitleText(R.string.applock_feature_theme);
        this.themeRow.setSummaryText(R.string.applock_feature_theme_tip);
        this.themeRightView = inflate(AppContext.getContext(), R.layout.layout_feature_right, null);
        this.themeRow.setRightView(this.themeRightView);
        this.assistRow = (CommonListRow1) findViewById(R.id.assist);
        this.assistRow.setImageLeft(getResources().getDrawable(R.drawable.icon_feature_assist));
        this.assistRow.setTitleText(R.string.applock_feature_assist);
        this.assistRightView = inflate(AppContext.getContext(), R.layout.layout_feature_right, null);
        this.assistRow.setRightView(this.assistRightView);
        if (AssistManager.isCameraInited()) {
            this.assistRow.setSummaryText(AssistManager.getInstance().getDefaultSummary());
        } else {
            this.assistRow.setSummaryText(AppContext.getContext().getResources().getString(R.string.feature_assist_tip));
        }
        this.captureRow.setOnClickListener(this.rowClickListener);
        this.themeRow.setOnClickListener(this.rowClickListener);
        this.customUnlockRow.setOnClickListener(this.rowClickListener);
        this.assistRow.setOnClickListener(this.rowClickListener);
        // Runs the first refresh after every row and right view exists, because the refresh
        // methods read those fields.
        updateFeatureContent();
    }

    private void openCapturePicture() {
        getContext().startActivity(new Intent(getContext(), AppLockCapturePictureActivity.class));
        // Item 21 is reported after the capture screen is started.
        ReportFacade.reportItemValue(21, 1);
    }

    private void refreshCaptureBadge() {
        int count = CapturePictureManager.getInstance().countNewCaptures();
        // For example, 3 new captures show "3" in white on the bg_tips_3 background. 17 is
        // Gravity.CENTER. With 0 captures the status view is hidden, and this branch does not make
        // it visible again.
        if (count > 0) {
            this.captureRow.setStatusText(String.valueOf(count));
            TextView statusView = this.captureRow.getStatusView();
            statusView.setTextColor(getResources().getColor(R.color.white));
            statusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tips_3));
            statusView.setGravity(17);
            return;
        }
        this.captureRow.getStatusView().setVisibility(GONE);
    }

    private void refreshThemeSummary() {
        String summary = getContext().getString(R.string.applock_feature_theme_tip);
        ImageView thumb = (ImageView) this.themeRightView.findViewById(R.id.left);
        // The new image shows until pref_theme_v2_read is set. After that, pref_theme_read hides
        // the image. If neither applies and AppLockPrefs.hasUnderscoreSkin() holds,
        // pref_theme_read is set so the next refresh hides it. Otherwise the VIP tip replaces the
        // default summary.
        if (!PrefsReader.getBoolean2(AppContext.getContext(), "pref_theme_v2_read", false)) {
            thumb.setImageResource(R.drawable.new_theme);
        } else if (PrefsReader.getBoolean2(AppContext.getContext(), "pref_theme_read", false)) {
            thumb.setImageDrawable(null);
            thumb.setVisibility(View.GONE);
        } else if (AppLockPrefs.hasUnderscoreSkin()) {
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_theme_read", true);
        } else {
            summary = getContext().getString(R.string.feature_theme_vip_tip);
        }
        this.themeRow.setSummaryText(summary);
    }

    private void refreshAssistStatus() {
        ImageView newLoc = (ImageView) this.assistRightView.findViewById(R.id.left);
        // With items, the new marker is hidden and the row is shown with the default summary.
        // Without items, the whole row is hidden until a later call finds items.
        if (AssistManager.getInstance().hasItems()) {
            newLoc.setVisibility(View.GONE);
            this.assistRow.setVisibility(View.VISIBLE);
            this.assistRow.setSummaryText(AssistManager.getInstance().getDefaultSummary());
            return;
        }
        this.assistRow.setVisibility(View.GONE);
    }

    private void refreshCustomUnlockSummary() {
        String summary = getContext().getString(R.string.applock_feature_custom_unlock_tip);
        ((ImageView) this.customUnlockRightView.findViewById(R.id.left)).setVisibility(View.GONE);
        this.customUnlockRow.setSummaryText(summary);
    }

    private void openThemeScreen() {
        // Both read flags are set before the launch, so the next refreshThemeSummary takes the
        // pref_theme_read branch and hides the new-theme image.
        PrefsWriter.setBoolean(AppContext.getContext(), "pref_theme_read", true);
        PrefsWriter.setBoolean(AppContext.getContext(), "pref_theme_v2_read", true);
        Intent i;
        // Below API 16, or when the React Native native libraries are not loaded, the native skin
        // list opens instead of the React theme screen.
        if (Build.VERSION.SDK_INT < 16 || !RNLoaderHelper.isRnSoLoad()) {
            i = new Intent(getContext(), SkinListActivity.class);
        } else {
            i = new Intent(getContext(), RnThemeActivity.class);
        }
        getContext().startActivity(i);
    }

    private void openCustomUnlockScreen() {
        PrefsWriter.setBoolean(AppContext.getContext(), "pref_custom_read", true);
        Intent i = new Intent(getContext(), IndividualListActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when the
        // view's context is not an Activity.
        i.setFlags(268435456);
        getContext().startActivity(i);
    }

    private void startAssist() {
        AssistManager.getInstance().launchAssistActivity(getContext());
    }

    private void registerSettingsObserver() {
        // false means only changes to CONTENT_URI itself notify the observer, not changes to URIs
        // below it.
        getContext().getContentResolver().registerContentObserver(CapturePictureContract.CONTENT_URI, false, this.settingsObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach to a window posts a new refresh 200 ms later on the current thread's
        // looper, so detaching and reattaching the view queues one refresh each time.
        new Handler(Looper.myLooper()).postDelayed(new AppLockFeatureRefreshRunnable(this), 200);
    }
}
