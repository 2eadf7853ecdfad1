/*
 * A placeholder view whose measured height is the status bar height, so content laid out after it
 * starts below the bar. The height is looked up once and cached in a static field shared by every
 * instance. It falls back to 25dp when the system dimension cannot be read or is not positive.
 */
package com.torsavio.xlocker.ui.common.other;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import applock.AttributeUtils;

/**
 * [状态栏VIEW]<br/>
 * 用作在各个页面占位计算状态栏的高度,保证内容可见完整性<br/>
 */
public class CommonImmersiveView extends View {
    private final Context context;
    /**
     * -1 means not resolved yet; once resolved, the checks below keep the value positive.
     */
    private static int cachedStatusBarHeight = -1;

    public CommonImmersiveView(Context context) {
        super(context);
        this.context = context;
    }

    public CommonImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is computed here; the width is passed through from the spec.
        this.setMeasuredDimension(widthMeasureSpec, getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        Rect frame = new Rect();
        ((Activity) this.context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        Context context = this.getContext();

        int statusBarHeightId = -1;

        try {
            // Reads the platform's own dimension by name. If the lookup fails, the exception falls
            // through to the 25dp fallback.
            statusBarHeightId = Resources.getSystem().getIdentifier(
                    "status_bar_height", "dimen", "android");
            cachedStatusBarHeight = Resources.getSystem()
                    .getDimensionPixelSize(statusBarHeightId);
        } catch (Throwable t) {
            cachedStatusBarHeight = AttributeUtils.dp2px(context,
                    25.0F);
        }
        // Also covers a resource that resolves to zero or less, so the cached value is never left
        // at the -1 sentinel.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = AttributeUtils.dp2px(context, 25.0F);
        }
        return cachedStatusBarHeight;
    }
}
