/*
 * Shows a full-screen overlay window listing the captures for one package. show queues message 1
 * on a CaptureWindowHandler with a 500 ms delay. addToWindowNow, the static entry to addToWindow,
 * inflates and binds the layout, adds the view through WindowManager and sends message 2. dismiss
 * removes the view, drops a queued message 1 and clears the window manager and layout params, so
 * the next addToWindow rebuilds both.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.AppContext;
import applock.CaptureWindowHandler;
import applock.CloseClickListener;
import applock.KeyDismissListener;
import applock.ErrorLogger;
import applock.PrefsReader;
import applock.ScreenOffListeners;
import applock.ScreenOffReceiver;
import applock.TipDismissClickListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Full-screen system-alert overlay that shows captures for one package. It registers for
 * screen-off in its constructor and again when re-shown, and unregisters in dismiss.
 */
public class CapturePictureFloatWindow extends LinearLayout implements ScreenOffReceiver{
    /**
     * True from show until addToWindow or dismiss runs; while it is set, further show calls are
     * ignored.
     */
    private boolean mShowPending;
    private String mPackageName;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Keeps dismiss from re-entering while it is removing the view.
     */
    private AtomicBoolean mDismissing = new AtomicBoolean(false);
    private Handler mHandler = new CaptureWindowHandler(new WeakReference(this));
    private OnClickListener mBackListener = new CloseClickListener(this);
    private OnClickListener mCloseListener = new TipDismissClickListener(this);
    private OnKeyListener mKeyListener = new KeyDismissListener(this);

    public CapturePictureFloatWindow(Context context) {
        super(context);
        setup();
    }

    public CapturePictureFloatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public CapturePictureFloatWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setup() {
        initLayoutParams();
        setOnKeyListener(mKeyListener);
        ScreenOffListeners.register(this);
    }
    
    public void show(String packageName) {
        // A repeat show while attached first removes the attached view, then queues a new add.
        if (isShown()) {
            dismiss();
        }

        // While a show is queued, another call changes nothing, so the first package name is kept.
        // For example, show("a") then show("b") within 500 ms keeps "a".
        if (!mShowPending) {
            mShowPending = true;
            mPackageName = packageName;
            Message msg = mHandler.obtainMessage(1);
            mHandler.sendMessageDelayed(msg, 500);
        }
    }
    
    private void addToWindow() {
        try {
            // After dismiss both fields are null, so they are rebuilt here and the screen-off
            // registration that dismiss removed is renewed.
            if (mWindowManager == null || mLayoutParams == null) {
                initLayoutParams();
                ScreenOffListeners.register(this);
            }
            // Inflating before addView means bindViews has already given the list its package name
            // by the time the window appears.
            inflateLayout();
            mWindowManager.addView(this, mLayoutParams);
            mHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        // Cleared whether or not addView succeeded, so a failed add does not block later show
        // calls.
        mShowPending = false;
    }
    
    @Override
    public void handleScreenOff(Intent intent) {
        dismiss();
    }
    
    private void bindViews() {
        CapturePictureFloatListView captureListView = (CapturePictureFloatListView)findViewById(R.id.pic_list_view);
        captureListView.setPackageName(mPackageName);
        TextView tipText = (TextView)findViewById(R.id.tip_text);
        // The tip shows a stored count, 2 when the preference is unset.
        int captureTheftTimes = PrefsReader.getInt2(AppContext.getContext(),
                "app_lock_capture_theft_times",
                2);
        tipText.setText(String.format(AppContext.getContext().getResources().getString(R.string.capture_pic_tip_text), captureTheftTimes));
        
        ImageView tipDismissBtn = (ImageView)findViewById(R.id.tpp_image_close);
        tipDismissBtn.setOnClickListener(mCloseListener);
        CommonTitleBar titleBar = (CommonTitleBar)findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.common_transparent));
        titleBar.getBackImageView().setImageResource(R.drawable.ic_btn_close);
        titleBar.setOnBackListener(mBackListener);
        
        // A stored false hides the floating-window tip; when the preference is unset, the tip is
        // shown.
        boolean flag =  PrefsReader.getBoolean2(AppContext.getContext(),
                "app_lock_capture_theft_fw_tip_show",
                true);
        if (flag) {
            findViewById(R.id.capture_pic_fw_tip).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.capture_pic_fw_tip).setVisibility(View.GONE);
        }
    }
    
    private void initLayoutParams() {
        mWindowManager = (WindowManager)AppContext.getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        mLayoutParams = new WindowManager.LayoutParams();
        // This is a full-screen system-alert window at the top-left, locked to portrait.
        // FLAG_NOT_FOCUSABLE is not set, so the window can take focus and the key listener from
        // setup can receive key events.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    
    private void inflateLayout() {
        // Clears earlier children so repeated shows do not stack copies of the layout.
        removeAllViews();
        inflate(getContext(), R.layout.fw_capture_picture, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        bindViews();
    }

    public void dismiss() {
        // A re-entrant call during removal returns at once.
        if (!mDismissing.get()) {
            mDismissing.set(true);
            // Drops any queued message 1 from show and clears the pending flag so a later show can
            // queue again.
            mHandler.removeMessages(1);
            mShowPending = false;
            try {
                // removeView failures, such as when the view was never added, are logged and do
                // not stop the cleanup below.
                if (mWindowManager != null) {
                    mWindowManager.removeView(this);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }

            mWindowManager = null;
            mLayoutParams = null;
            mDismissing.set(false);

            ScreenOffListeners.unregister(this);
        }
    }
    
    /**
     * These static methods let other classes run the private addToWindow and read mPackageName.
     */
    public static void addToWindowNow(CapturePictureFloatWindow target) {
        target.addToWindow();
    }
    
    public static String getPackageName(CapturePictureFloatWindow target) {
        return target.mPackageName;
    }
}
