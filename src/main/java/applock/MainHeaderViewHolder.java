/*
 * Drives the header row of the main list: four shortcut views, each opening its own screen and
 * each with its own red dot. onCreate registers the four RedDotState objects with RedPointManager
 * under keys 100 to 400 and adds a content observer on the capture-picture URI; onDestroy must
 * undo both. The adapter calls onCreate when it builds this holder, and MainListController calls
 * onDestroy. bind sets icons and text, then reads each state, which recomputes only when dirty.
 */
package applock;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.facebook.soloader.RNLoaderHelper;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.SkinListActivity;
import com.torsavio.xlocker.applock.ui.AppLockAssistEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockCapturePictureActivity;
import com.torsavio.xlocker.applock.ui.AppLockProximitySetActivity;
import com.torsavio.xlocker.applock.ui.RnThemeActivity;
import com.torsavio.xlocker.applock.ui.view.FuncItemView;

/**
 * Header row with four feature shortcuts. Each shortcut's red dot comes from a cached RedDotState
 * that recomputes when marked dirty.
 */
public class MainHeaderViewHolder extends MainItemViewHolder implements View.OnClickListener,ActivityLifecycleCallbacks {

    private static final String TAG = MainHeaderViewHolder.class
            .getSimpleName();
    /**
     * Visible to the package so that CaptureRedDotObserver can mark it changed and read it.
     */
    RedDotState captureRedDot = new CaptureTheftRedDotState(this);
    private RedDotState proximityRedDot = new ProximityRedDotState(this);
    private RedDotState themeRedDot = new ThemeRedDotState(this);
    private RedDotState quickUnlockRedDot = new QuickUnlockRedDotState(this);
    /**
     * The no-argument Handler binds to the looper of the thread that builds this holder, so
     * onChange runs on that thread.
     */
    private ContentObserver redDotObserver = new CaptureRedDotObserver(this, new Handler());
    FuncItemView captureView;
    FuncItemView proximityView;
    FuncItemView quickUnlockView;
    FuncItemView themeView;

    public MainHeaderViewHolder(View itemView) {
        super(itemView);
        captureView = (FuncItemView) itemView.findViewById(R.id.func_capture_theft);
        proximityView = (FuncItemView) itemView.findViewById(R.id.func_proximity_lock);
        quickUnlockView = (FuncItemView) itemView.findViewById(R.id.func_quick_unlock);
        themeView = (FuncItemView) itemView.findViewById(R.id.func_theme);
    }

    @Override
    public void onCreate() {
        // Each key and state pair registered here must be removed with the same pair in onDestroy.
        // Key 200 goes to quick unlock and key 300 to proximity.
        RedPointManager.getInstance().addListener(100, captureRedDot);
        RedPointManager.getInstance().addListener(300, proximityRedDot);
        RedPointManager.getInstance().addListener(200, quickUnlockRedDot);
        RedPointManager.getInstance().addListener(400, themeRedDot);
        // capture red dot
        AppContext.getContext().getContentResolver()
                .registerContentObserver(CapturePictureContract.CONTENT_URI, false, redDotObserver);
    }


    @Override
    public void onResume() {
    }


    @Override
    public void onDestroy() {
        RedPointManager.getInstance().removeListener(100, captureRedDot);
        RedPointManager.getInstance().removeListener(300, proximityRedDot);
        RedPointManager.getInstance().removeListener(200, quickUnlockRedDot);
        RedPointManager.getInstance().removeListener(400, themeRedDot);
        AppContext.getContext().getContentResolver()
                .unregisterContentObserver(redDotObserver);
    }

    /**
     * Sets the icon and text on the given view. Each call also re-attaches this listener to all
     * four shortcut views.
     */
    protected void bindFeature(FuncItemView itemView, int iconId, int textId) {
        Context context = itemView.getContext();
        itemView.getTextView().setText(context.getResources().getString(textId));
        itemView.getImg().setImageDrawable(context.getResources().getDrawable(iconId));
        captureView.setOnClickListener(this);
        proximityView.setOnClickListener(this);
        quickUnlockView.setOnClickListener(this);
        themeView.setOnClickListener(this);
    }

    /**
     * Each isIndicatorShown call recomputes only if that state was marked dirty since its last
     * read, so repeated binds reuse the cached value.
     */
    protected void refreshRedDots() {
        captureView.showRedPoint(captureRedDot.isIndicatorShown());
        proximityView.showRedPoint(proximityRedDot.isIndicatorShown());
        quickUnlockView.showRedPoint(quickUnlockRedDot.isIndicatorShown());
        themeView.showRedPoint(themeRedDot.isIndicatorShown());
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(MainListItem listItem, int position) {
        // Runs on every bind of this row; the item and position are ignored because the header
        // content is fixed.
        bindFeature(captureView, R.drawable.main_head_capture_theft, R.string.applock_feature_capture_theft);
        bindFeature(quickUnlockView, R.drawable.main_head_quick_unlock, R.string.quick_unlock);
        bindFeature(proximityView, R.drawable.main_head_proximity_lock, R.string.applock_setting_proximity_lock);
        bindFeature(themeView, R.drawable.icon_feature_theme, R.string.applock_feature_theme);
        refreshRedDots();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.func_capture_theft:
                openCapturePicture(v);
                break;
            case R.id.func_quick_unlock:
                openAssistEntry(v);
                break;
            case R.id.func_proximity_lock:
                openProximitySet(v);
                break;
            case R.id.func_theme:
                openTheme(v);
                break;
        }
    }

    protected void openCapturePicture(View v) {
        // Each shortcut starts its activity from the clicked view's context, with no extras.
        Intent intent = new Intent(v.getContext(), AppLockCapturePictureActivity.class);
        v.getContext().startActivity(intent);
    }

    protected void openProximitySet(View v) {
        Intent intent = new Intent(v.getContext(), AppLockProximitySetActivity.class);
        v.getContext().startActivity(intent);
    }

    protected void openAssistEntry(View v) {
        Intent intent = new Intent(v.getContext(), AppLockAssistEntryActivity.class);
        v.getContext().startActivity(intent);
    }

    protected void openTheme(View v) {
        // Turning key 400 off clears the value that ThemeRedDotState reads. Its cached dot stays
        // until that state is marked dirty and read again.
        RedPointManager.getInstance().setEnabledFor(400, false);
        Context context = v.getContext();
        Intent themeIntent;
        // JELLY_BEAN (API 16) and newer open RnThemeActivity while the React Native library is
        // loaded. Otherwise the skin list opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && RNLoaderHelper.isRnSoLoad()) {
            themeIntent = new Intent(context, RnThemeActivity.class);
        } else {
            themeIntent = new Intent(context, SkinListActivity.class);
        }
        context.startActivity(themeIntent);
    }

}
