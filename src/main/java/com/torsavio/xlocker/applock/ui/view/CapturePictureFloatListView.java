/*
 * Narrows the capture list to one package. Captures are queried only after setPackageName supplies
 * a non-empty name, the inherited header is swapped for a blank spacer, and tapping an entry does
 * nothing. Its init replaces the base sequence, so it neither marks captures as read nor registers
 * the content observer.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import applock.AppContext;
import applock.CapturePictureManager;

import com.torsavio.xlocker.R;

public class CapturePictureFloatListView extends CapturePictureListView {

    private String mPackageName;

    public CapturePictureFloatListView(Context context) {
        super(context);
    }

    public CapturePictureFloatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapturePictureFloatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPackageName(String pkg) {
        mPackageName = pkg;
        loadCaptures();
    }

    @Override
    public void loadCaptures() {
        // A null or empty name leaves mCaptures unchanged, so the list keeps what it showed
        // before.
        if (!TextUtils.isEmpty(mPackageName)) {
            mCaptures = CapturePictureManager.getInstance().queryCapturesByPackage(mPackageName);
            refreshView();
        }
    }

    /**
     * Runs from the base constructor before this class's constructor body, so mPackageName is
     * still null here.
     */
    @Override
    protected void init(Context context) {
        mContext = context;
        initViews();
        mListView.removeHeaderView(mHeaderView);
        mListView.setCacheColorHint(getResources().getColor(R.color.common_transparent));
        View headerOffsetView = new View(AppContext.getContext());
        int width = AbsListView.LayoutParams.MATCH_PARENT;
        int height = (int) getResources().getDimension(
                R.dimen.capture_pic_offset_18);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width,
                height);
        headerOffsetView.setLayoutParams(lp);
        mListView.addHeaderView(headerOffsetView);
        // This only records the flag; it takes effect on the next refreshView.
        setLeftLineVisbile(false);

    }

    @Override
    public void openDetail(int position) {
    }
}
