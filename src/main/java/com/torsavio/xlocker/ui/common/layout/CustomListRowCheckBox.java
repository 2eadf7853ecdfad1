/*
 * A list row that puts a subclass-supplied checkable view where its right-hand view was, toggles
 * it when the whole row is clicked, and passes check changes on with the row as the source. Every
 * constructor runs initViews before initListeners, because initListeners uses the checkBox field
 * that initViews fills. The title constructor sets the title last. The checked state lives only in
 * the child, and the row's setChecked, isChecked and toggle just forward to it.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.CheckableView;
import applock.CommonViewIds;
import applock.OnCheckChangedListener;

/**
 * 自定义布局 菜单项CheckBox
 * <p/>
 */
public abstract class CustomListRowCheckBox extends CommonListRow1 implements
        View.OnClickListener, CheckableView, OnCheckChangedListener {
    private CheckableView checkBox;
    private OnCheckChangedListener checkedChangedListener;

    public CustomListRowCheckBox(Context context, String title) {
        super(context);
        initViews(context);
        initListeners(context);
        this.setTitleText(title);
    }

    public CustomListRowCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initListeners(context);
    }

    public CustomListRowCheckBox(Context context) {
        super(context);
        initViews(context);
        initListeners(context);
    }

    /**
     * Looks up the title and summary views, then builds the checkbox and gives it the layout
     * params of the old rightView, so it gets the same sizing.
     */
    protected void initViews(Context context) {
        this.titleView = (TextView) this.findViewById(CommonViewIds.common_tv_title);
        this.summaryView = (TextView) this.findViewById(CommonViewIds.common_tv_summary);
        this.checkBox = createCheckBox(context);

        // The checkbox must be a View because it is added to the layout below; any other type
        // stops construction here.
        if (!(checkBox instanceof View)) {
            throw new IllegalStateException(
                    "'newCheckBox' MUST returns a View-based object");
        }

        View checkBoxView = (View) checkBox;
        // 不接受点击事件，由自身执行toggle
        checkBoxView.setClickable(false);

        LinearLayout llRight = (LinearLayout) this
                .findViewById(CommonViewIds.common_ll_right);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightView
                .getLayoutParams();
        llRight.removeView(this.rightView);
        llRight.addView(checkBoxView, lp);
    }

    /**
     * Called from the constructor, so subclass field initializers have not run yet when this
     * executes.
     */
    protected abstract CheckableView createCheckBox(Context context);

    private void initListeners(Context context) {
        this.setOnClickListener(this);
        this.checkBox.setOnCheckedChangedListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

    /**
     * Replaces the child as the event source with this row; does nothing if no listener is set.
     */
    @Override
    public void onCheckChanged(View view, boolean checked) {
        if (checkedChangedListener != null) {
            checkedChangedListener.onCheckChanged(this, checked);
        }
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        checkedChangedListener = listener;
    }

    public CheckableView getCheckBox() {
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        // A click anywhere on the row toggles the child, which then reports back through
        // onCheckChanged.
        toggle();
    }
}
