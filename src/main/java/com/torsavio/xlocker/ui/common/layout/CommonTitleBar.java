/*
 * A title bar inflated from a layout, with a back image, a title, a setting image and a right-hand
 * container. Back and title clicks share one listener; by default it is a TitleBarBackListener
 * built with this bar and the context, and setOnBackListener replaces it for both views. The
 * background switches between a transparent and a green color.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.AttributeUtils;
import applock.CommonColorIds;
import applock.CommonLayoutIds;
import applock.CommonViewIds;
import applock.TitleBarBackListener;

/**
 * 标题栏: 返回图标, 标题, 右侧设置图标或自定义View
 */
public class CommonTitleBar extends LinearLayout {
    private ImageView backImageView;
    private TextView titleView;
    private ImageView settingImageView;
    private LinearLayout rightLayout;

    public CommonTitleBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, CommonLayoutIds.common_title_bar, this);
        backImageView = (ImageView) findViewById(CommonViewIds.common_img_back);
        titleView = (TextView) findViewById(CommonViewIds.common_tv_title);
        settingImageView = (ImageView) findViewById(CommonViewIds.common_img_setting);
        rightLayout = (LinearLayout) findViewById(CommonViewIds.common_ll_right);

        // The title may come from the layout's android:text
        String title = AttributeUtils.getTextAttribute(context, attrs);
        // A null title leaves whatever text the layout gives the title view; CommonListRow1, by
        // contrast, always sets it.
        if (title != null) {
            titleView.setText(title);
        }
        // 默认返回关闭当前页面
        setOnBackListener(new TitleBarBackListener(this, context));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The back image and the title both go back, so listeners tell them apart by view id.
     */
    public void setOnBackListener(View.OnClickListener listener) {
        backImageView.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back image takes no space in the layout.
        backImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ImageView getBackImageView() {
        return backImageView;
    }

    /**
     * The setting image is hidden until an image is set.
     */
    public void setSettingImg(int resId) {
        settingImageView.setImageResource(resId);
        settingImageView.setVisibility(View.VISIBLE);
    }

    public void setOnSettingListener(View.OnClickListener listener) {
        settingImageView.setOnClickListener(listener);
    }

    /**
     * Replaces the right side, the setting image included.
     */
    public void setRightView(View view) {
        // Every child of the container is removed first, so only the given view remains. A view
        // that already has a parent makes addView throw.
        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    public void setBackgroundTransparent(boolean transparent) {
        // Passing false always sets the green color, even if the layout gave the bar another
        // background.
        if (transparent) {
            setBackgroundColor(getResources().getColor(CommonColorIds.common_transparent));
        } else {
            setBackgroundColor(getResources().getColor(CommonColorIds.common_bg_green));
        }
    }
}
