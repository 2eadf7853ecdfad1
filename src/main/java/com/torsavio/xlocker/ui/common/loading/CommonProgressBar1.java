/*
 * A horizontal progress bar made of two images, where the foreground image's width is set to a
 * share of the background image's width. Both constructors set max to 100 and progress to 0, then
 * inflate the layout. The bar starts GONE and only becomes visible on the first nonzero
 * setProgress. Its width comes from the background's current width, so a call made before layout
 * gives a width of 0.
 */
package com.torsavio.xlocker.ui.common.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import applock.CommonLayoutIds;
import applock.CommonViewIds;

public class CommonProgressBar1 extends LinearLayout {
    private final Context context;
    private int max;
    private int progress;
    private ImageView progressBarBg;
    private ImageView progressBar;


    public CommonProgressBar1(Context context) {
        super(context);
        //Default value
        this.max = 100;
        this.progress = 0;
        this.progressBarBg = null;
        this.progressBar = null;

        this.context = context;
        initView();
    }

    public CommonProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Default value
        this.max = 100;
        this.progress = 0;
        this.progressBarBg = null;
        this.progressBar = null;

        this.context = context;
        initView();
    }

    private final void initView() {
        inflate(this.context, CommonLayoutIds.common_progress_bar1, this);
        progressBar = (ImageView) findViewById(CommonViewIds.common_progress_bar);
        progressBarBg = (ImageView) findViewById(CommonViewIds.common_progress_bar_bg);
        progressBar.setVisibility(GONE);
    }

    public void setBarBgColor(int color) {
        progressBarBg.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        progressBar.setBackgroundColor(color);
    }

    /**
     * Does not resize the bar; the new max takes effect on the next setProgress.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Values above max are ignored and the old progress is kept. A value of 0 hides the bar with
     * INVISIBLE (4); any other value shows it with VISIBLE (0).
     */
    public void setProgress(int progress) {
        if (progress <= max) {
            if (progress == 0) {
                this.progress = progress;
                progressBar.setVisibility(4);
            } else {
                progressBar.setVisibility(0);
                this.progress = progress;
            }
            ViewGroup.LayoutParams params = progressBar.getLayoutParams();
            if (params != null) {
                params.width = getCountLength();
                progressBar.setLayoutParams(params);
            }
        }
    }

    private int getCountLength() {
        // Multiplies before dividing so integer division keeps precision, e.g. a background of
        // 200px, progress 30 and max 100 gives 200*30/100 = 60px. A max of 0 fills the full width.
        return max == 0 ? progressBarBg.getWidth() : (progressBarBg.getWidth() * progress / max);
    }

    public int getProgress() {
        return progress;
    }
}
