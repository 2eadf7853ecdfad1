/*
 * A row inflated from one layout whose parts are reached through setters and getters: title,
 * summary and status text, left and right images, and a replaceable right-hand view. The summary
 * and status lines hide when given empty text, and the left image is shown once an image is set.
 * rightView tracks whatever currently sits in the right-hand container so that setRightView can
 * swap it; subclasses use the protected fields directly.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.AttributeUtils;
import applock.CommonLayoutIds;
import applock.CommonViewIds;

/**
 * 菜单项: 左图标, 标题, 摘要, 右侧状态文字和右侧View
 */
public class CommonListRow1 extends LinearLayout {
    protected ImageView imageLeft;
    protected TextView titleView;
    protected TextView summaryView;
    protected TextView statusView;
    protected ImageView imageRight;
    protected View rightView;

    public CommonListRow1(Context context) {
        super(context);
        initRow(context, null);
    }

    public CommonListRow1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRow(context, attrs);
    }

    private void initRow(Context context, AttributeSet attrs) {
        inflate(context, CommonLayoutIds.common_list_row1, this);
        imageLeft = (ImageView) findViewById(CommonViewIds.common_img_left);
        titleView = (TextView) findViewById(CommonViewIds.common_tv_title);
        summaryView = (TextView) findViewById(CommonViewIds.common_tv_summary);
        statusView = (TextView) findViewById(CommonViewIds.common_tv_status);
        imageRight = (ImageView) findViewById(CommonViewIds.common_img_right);
        // The arrow is the right view until setRightView or a check box replaces it
        rightView = imageRight;

        // The title may come from the layout's android:text
        setTitleText(AttributeUtils.getTextAttribute(context, attrs));
    }

    public void setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * An empty summary hides its line.
     */
    public void setSummaryText(int resId) {
        setSummaryText(getContext().getString(resId));
    }

    public void setSummaryText(CharSequence text) {
        summaryView.setText(text);
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the line.
        summaryView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setStatusText(int resId) {
        setStatusText(getContext().getString(resId));
    }

    public void setStatusText(CharSequence text) {
        statusView.setText(text);
        // The status line follows the same show-or-hide rule as the summary.
        statusView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public TextView getStatusView() {
        return statusView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImageLeft() {
        return imageLeft;
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    public void setImageLeft(int resId) {
        imageLeft.setImageResource(resId);
        // Setting an image always makes the left image visible; nothing in this class hides it
        // again.
        imageLeft.setVisibility(View.VISIBLE);
    }

    public void setImageLeft(Drawable drawable) {
        imageLeft.setImageDrawable(drawable);
        imageLeft.setVisibility(View.VISIBLE);
    }

    /**
     * The new view takes the old one's place and layout params in the right-hand container.
     */
    public void setRightView(View view) {
        LinearLayout llRight = (LinearLayout) findViewById(CommonViewIds.common_ll_right);
        // The layout params are read while rightView is still a child and are reused, so the new
        // view sits where the old one did. The view passed in must not already have a parent, or
        // addView throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightView.getLayoutParams();
        llRight.removeView(rightView);
        llRight.addView(view, lp);
        // Keeping the new view as rightView lets a later call replace it in turn.
        rightView = view;
    }
}
