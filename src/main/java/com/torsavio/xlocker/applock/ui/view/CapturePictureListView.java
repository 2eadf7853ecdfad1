/*
 * Shows all stored capture records in a list, with a header counting them and a vertical line
 * aligned to the header icon, or an empty view when there are none. Construction inflates the
 * views, queries every capture, marks them as read and registers a content observer on the capture
 * URI. The observer runs on a main-looper handler, and the owner must call destroy to unregister
 * it. Subclasses can override init, loadCaptures and openDetail to change which captures load and
 * what a tap does.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.AppContext;
import applock.AttributeUtils;
import applock.CaptureItemClickListener;
import applock.CaptureObserver;
import applock.CapturePictureAdapter;
import applock.CapturePictureContract;
import applock.CapturePictureManager;
import applock.Record;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockCapturePictureDetailActivity;

import java.util.List;

public class CapturePictureListView extends RelativeLayout {
    /**
     * Every instance shares one static main-looper handler, so observer callbacks arrive on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(AppContext.getAppContext().getMainLooper());
    public Context mContext;
    public List mCaptures;
    protected ListView mListView;
    private CapturePictureAdapter mAdapter;
    protected View mHeaderView;
    private TextView mHeaderText;
    private View mEmptyView;
    private View mLineView;
    private int mLineMarginLeft;
    private ContentObserver mCaptureObserver = new CaptureObserver(this, sHandler);
    private AdapterView.OnItemClickListener mItemClickListener = new CaptureItemClickListener(this);
    private boolean mLeftLineHidden;

    public CapturePictureListView(Context context) {
        super(context);
        init(context);
    }

    public CapturePictureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void destroy() {
        this.getContext().getContentResolver()
                .unregisterContentObserver(mCaptureObserver);
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public CapturePictureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from every constructor. Order matters: loadCaptures needs the adapter from initViews,
     * and saveCaptures needs the list that loadCaptures just filled.
     */
    protected void init(Context context) {
        mContext = context;
        initViews();
        loadCaptures();
        saveCaptures();
        registerObserver();
    }

    protected void initViews() {
        inflate(mContext,
                R.layout.layout_capture_pic_list,
                this);
        mListView = (ListView)findViewById(R.id.pic_list);
        mLineView = findViewById(R.id.capture_pic_line);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        initHeader();
        mAdapter = new CapturePictureAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
        // mCaptures is still null at this point, so this first pass shows the empty state until
        // loadCaptures runs.
        updateVisibility();
    }
    
    public void loadCaptures() {
        mCaptures = CapturePictureManager.getInstance().queryAllCaptures();
        refreshView();
    }

    protected void refreshView() {
        mAdapter.notifyDataSetChanged();
        updateVisibility();
    }

    /**
     * Position 0 is skipped, then header rows are subtracted to get a capture index; with one
     * header, position 3 opens mCaptures[2]. Indexes outside the list are ignored.
     */
    public void openDetail(int position) {
        if (position > 0) {
            if (mListView.getHeaderViewsCount() > 0) {
                position -= mListView.getHeaderViewsCount();
            }
            if (position >= 0 && position < mCaptures.size()) {
                Record record = (Record)mCaptures.get(position);
                AppLockCapturePictureDetailActivity
                        .startDetail(getContext(), record);
            }
        }
    }
    
    private void saveCaptures() {
        CapturePictureManager.getInstance().markCapturesRead(mCaptures);
    }

    private void registerObserver() {
        // notifyForDescendants is false, so only changes reported on exactly CONTENT_URI trigger
        // the observer.
        this.getContext()
                .getContentResolver()
                .registerContentObserver(
                        CapturePictureContract.CONTENT_URI, false,
                        mCaptureObserver);
    }
    
    private void initHeader() {
        mHeaderView = LayoutInflater.from(mContext).inflate(
                R.layout.capture_pc_list_header, null, false);
        mHeaderText = (TextView)mHeaderView
                .findViewById(R.id.capture_pic_header_text2);
        // The header text starts blank and is filled in by updateHeaderCount.
        mHeaderText.setText("");
        mHeaderView.setFocusable(false);
        mHeaderView.setClickable(false);
        
        // The dot icon sits 18 dp from the left, and both lines are offset by half its width so
        // they run through its centre. For example, a 36 px margin and a 20 px icon put the lines
        // at 46 px. This reads the icon's layout width, so the layout must give the icon a fixed
        // width.
        int margin = AttributeUtils.dp2px(getContext(), 18);
        View headerDotIcon = mHeaderView
                .findViewById(R.id.capture_pic_header_icon);
        RelativeLayout.LayoutParams iconLP = (RelativeLayout.LayoutParams)headerDotIcon.getLayoutParams();
        iconLP.leftMargin = margin;
        headerDotIcon.setLayoutParams(iconLP);
        int iconWidth = iconLP.width;
        
        View headerLineView = mHeaderView.findViewById(R.id.pic_list_header_line);
        RelativeLayout.LayoutParams headerLineViewLP = (RelativeLayout.LayoutParams)headerLineView.getLayoutParams();
        headerLineViewLP.leftMargin = margin + (iconWidth / 2);
        headerLineView.setLayoutParams(headerLineViewLP);
        
        RelativeLayout.LayoutParams lineViewLP = (RelativeLayout.LayoutParams)mLineView.getLayoutParams();
        lineViewLP.leftMargin = margin + (iconWidth / 2);
        mLineMarginLeft = lineViewLP.leftMargin;
        mLineView.setLayoutParams(lineViewLP);
        
        mListView.addHeaderView(mHeaderView);
    }
    
    private void updateVisibility() {
        // Null and empty lists both show only the empty view. Otherwise the list and header show,
        // and the line shows too unless setLeftLineVisbile(false) was called.
        if (mCaptures != null && mCaptures.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            
            if (mLeftLineHidden) {
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            
            mListView.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);
            updateHeaderCount();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mHeaderView.setVisibility(View.GONE);
        }
    }
    
    private void updateHeaderCount() {
        if (mHeaderText != null) {
            String format = getResources().getString(
                    R.string.capture_pic_header_total);
            // The count comes from the adapter's getCount, not from mCaptures directly.
            String formatString = String.format(format, mAdapter.getCount());
            mHeaderText.setText(formatString);
        }
    }

    protected void setLeftLineVisbile(boolean visible) {
        // Only stores the flag; updateVisibility applies it on the next refresh.
        mLeftLineHidden = !visible;
    }
}
