/*
 * An activity styled as a dialog, with a title bar, a content area holding text or added views,
 * and a bottom bar of three buttons. onCreate inflates the layout and fills the public view
 * fields, so subclasses can use them after calling super.onCreate. The three bottom buttons and
 * the title's right button all share one DialogCloseListener. finish turns off exit animations.
 * When sysTouchEnabled is false, a press outside the window is consumed instead of handled
 * normally.
 */
package com.torsavio.xlocker.ui.common.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.CommonLayoutIds;
import applock.CommonViewIds;
import applock.DialogCloseListener;

import com.torsavio.xlocker.ui.common.layout.CommonBottomBar1;

/**
 * {@link #titleBar}----{@link #contentLayout}----{@link #bottomBar}
 */
public class CommonDialogActivity extends Activity {
    public static final int MIDDLE_BUTTON_ID = CommonViewIds.common_btn_middle;
    public static final int LEFT_BUTTON_ID = CommonViewIds.common_btn_left;
    public static final int RIGHT_BUTTON_ID = CommonViewIds.common_btn_right;

    public LayoutInflater inflater;

    public TextView titleView;
    public ImageView titleLeftIcon;
    public View titleBar;

    public TextView contentView;
    public LinearLayout contentLayout;

    public Button middleButton;
    public Button leftButton;
    public Button rightButton;
    public CommonBottomBar1 bottomBar;
    private ImageButton titleRightButton;
    // 是否接受系统事件
    private boolean sysTouchEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 没有标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(CommonLayoutIds.common_dialog);

        inflater = getLayoutInflater();

        titleView = (TextView) findViewById(CommonViewIds.common_txt_title);
        titleBar = findViewById(CommonViewIds.common_ll_title_bar);
        contentView = (TextView) findViewById(CommonViewIds.common_txt_content);
        titleLeftIcon = (ImageView) findViewById(CommonViewIds.common_img_title_left);
        contentLayout = (LinearLayout) findViewById(CommonViewIds.common_ll_content);

        middleButton = (Button) findViewById(MIDDLE_BUTTON_ID);
        leftButton = (Button) findViewById(LEFT_BUTTON_ID);
        rightButton = (Button) findViewById(RIGHT_BUTTON_ID);
        bottomBar = (CommonBottomBar1) findViewById(CommonViewIds.common_btn_bar);
        titleRightButton = (ImageButton) findViewById(CommonViewIds.common_img_title_right);

        // 设置按钮的监听器
        final DialogCloseListener closeListener = new DialogCloseListener(this);
        // A subclass calling setOnClickListener later replaces this close listener for that
        // button, since a view keeps only one click listener.
        middleButton.setOnClickListener(closeListener);
        leftButton.setOnClickListener(closeListener);
        rightButton.setOnClickListener(closeListener);
        // 设置右上角按钮的监听器
        titleRightButton.setOnClickListener(closeListener);
    }

    /**
     * 触摸拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sysTouchEnabled) {
            return super.onTouchEvent(event);
        } else {
            // Only an ACTION_DOWN outside the window is consumed. Every other event goes to super,
            // which can close a floating activity on an outside touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        }
    }

    /**
     * <br/>功能简述: 判断是否在dialog窗体外
     * <br/>功能详细描述: 判断坐标点不超出[-scaledWindowTouchSotp,getWidth()+scaledWindowTouchSotp]
     */
    private boolean isTouchOutside(final Activity context, final MotionEvent event) {
        // Coordinates are relative to the window, so outside points can be negative. With a slop
        // of 16 and a decor width of 600, x = -10 counts as inside, while x = -20 or x = 620 count
        // as outside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int mScaledWindowTouchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        boolean when = x < (-mScaledWindowTouchSlop) || y < (-mScaledWindowTouchSlop)
                || (x > (decorView.getWidth() + mScaledWindowTouchSlop)) || (y > (decorView
                .getHeight() + mScaledWindowTouchSlop));
        return when;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Takes only a string resource id; text placed in the content area through addView is not
     * affected.
     */
    public void setContentText(int resId) {
        contentView.setText(resId);
    }

    /**
     * 添加content布局中的自定义View
     */
    public void addView(View v) {
        // Appends the view after the children already in the content layout.
        contentLayout.addView(v);
    }

    /**
     * 根布局
     */
    public View getDialogRoot() {
        return findViewById(CommonViewIds.common_dialog_root);
    }

    /**
     * 关闭dialog,避免dialog退出时的进出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so no exit transition plays.
        this.overridePendingTransition(0, 0);
    }
}
