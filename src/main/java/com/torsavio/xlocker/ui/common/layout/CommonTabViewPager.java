/*
 * Inflates a tab layout and keeps its ViewPager, which callers reach through the static getter to
 * set up the pages.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import applock.CommonLayoutIds;
import applock.CommonViewIds;

/**
 * 标签页: 标签栏和ViewPager
 */
public class CommonTabViewPager extends LinearLayout {
    private ViewPager viewPager;

    public CommonTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, CommonLayoutIds.common_tab_viewpagger, this);
        // The layout must hold a ViewPager under this id, or the cast fails.
        viewPager = (ViewPager) findViewById(CommonViewIds.common_viewpager);
    }

    public static ViewPager getViewPager(CommonTabViewPager pager) {
        return pager.viewPager;
    }
}
