/*
 * Builds a themed dialog from a fixed layout, caches its title, message, title-bar and button-bar
 * views, and offers chainable setters for their texts and click handlers. The constructor finishes
 * bindViews before any setter can run, because every setter dereferences a cached view. By default
 * the title bar's right image button and all three bottom-bar buttons share one listener that only
 * dismisses the dialog. The set...Listener and set...Button methods replace that listener one
 * button at a time. Content is swapped either by inflating a layout or by inserting a view, and
 * both paths clear the container first.
 */
package applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.xlocker.ui.common.layout.CommonBottomBar2;

public class CommonDialog extends SafeDialog {

	/**
	 * Each constant is one of the layout's view ids, exposed unchanged.
	 */
	public static final int BUTTON_MIDDLE = CommonViewIds.common_btn_middle;
	public static final int BUTTON_LEFT = CommonViewIds.common_btn_left;
	public static final int BUTTON_RIGHT = CommonViewIds.common_btn_right;

	protected LinearLayout contentLayout;

	protected LinearLayout bottomLayout;
	private TextView titleView;
	protected TextView messageView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private RelativeLayout titleBar;
	protected CommonBottomBar2 buttonBar;

	/**
	 * One shared instance: any view given this listener closes the dialog on click.
	 */
	private final DialogClickListener clickListener = new DialogClickListener(this);

	public CommonDialog(Context context) {
		super(context, CommonAttrIds.common_dialog);

		setContentView(CommonLayoutIds.common_dialog);

		// Outside touches do not close the dialog, so closing relies on the buttons or on explicit
		// dismiss or cancel calls.
		setCanceledOnTouchOutside(false);

		// Must run after setContentView, because findViewById resolves views only once the layout
		// is set.
		bindViews();
	}

	public CommonDialog(Context context, int titleId, int contentId) {
		this(context);
		// A zero id means leave the laid-out text as is. Only non-zero ids are looked up, since 0
		// is never a valid resource id.
		if (titleId != 0) {

			titleView.setText(context.getString(titleId));
		}
		if (contentId != 0) {

			messageView.setText(context.getString(contentId));
		}
	}

	public CommonDialog setPositiveText(int textId) {
		return setPositiveText(getContext().getString(textId));
	}

	public CommonDialog setPositiveText(CharSequence text) {
		buttonBar.getButtonOK().setText(text);
		return this;
	}

	/**
	 * Replaces the default dismiss listener, so the dialog stays open after OK unless the new
	 * listener closes it.
	 */
	public CommonDialog setPositiveListener(View.OnClickListener listener) {
		buttonBar.getButtonOK().setOnClickListener(listener);
		return this;
	}

	public CommonDialog setNegativeText(int textId) {
		return setNegativeText(getContext().getString(textId));
	}

	public CommonDialog setNegativeText(CharSequence text) {
		buttonBar.getButtonCancel().setText(text);
		return this;
	}

	/**
	 * Replaces the default dismiss listener on Cancel in the same way, so closing becomes the new
	 * listener's job.
	 */
	public CommonDialog setNegativeListener(View.OnClickListener listener) {
		buttonBar.getButtonCancel().setOnClickListener(listener);
		return this;
	}

	public CommonDialog setPositiveButton(String title,
			View.OnClickListener listener) {
		buttonBar.getButtonOK().setText(title);
		buttonBar.getButtonOK().setOnClickListener(listener);
		return this;
	}

	public CommonDialog setNegativeButton(String title,
			View.OnClickListener listener) {
		buttonBar.getButtonCancel().setText(title);
		buttonBar.getButtonCancel().setOnClickListener(listener);
		return this;
	}

	public CommonDialog setOptionButton(String title,
			View.OnClickListener listener) {
		// The option button is made visible before it is wired, and the new listener replaces the
		// dismiss listener that bindViews gave it.
		buttonBar.getButtonOption().setVisibility(View.VISIBLE);
		buttonBar.getButtonOption().setText(title);
		buttonBar.getButtonOption().setOnClickListener(listener);
		return this;
	}

	public CommonBottomBar2 getButtonBar() {
		return buttonBar;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Updates both the window title and the in-layout title text, since the layout draws its
		// own title bar.
		super.setTitle(title);
		titleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		// Uses getText rather than getString, so styled text in the resource survives, then
		// delegates to setTitle(CharSequence).
		setTitle(getContext().getText(titleId));
	}

	public CommonDialog setContentText(int textId) {
		return setContentText(getContext().getString(textId));
	}

	public CommonDialog setContentText(CharSequence text) {
		messageView.setText(text);
		return this;
	}

	private void bindViews() {
		titleView = (TextView) findViewById(CommonViewIds.common_txt_title);
		messageView = (TextView) findViewById(CommonViewIds.common_txt_content);
		leftButton = (ImageButton) findViewById(CommonViewIds.common_img_title_left);
		rightButton = (ImageButton) findViewById(CommonViewIds.common_img_title_right);
		titleBar = (RelativeLayout) findViewById(CommonViewIds.common_ll_title_bar);
		contentLayout = (LinearLayout) findViewById(CommonViewIds.common_ll_content);
		bottomLayout = (LinearLayout) findViewById(CommonViewIds.common_ll_bottom);
		buttonBar = (CommonBottomBar2) findViewById(CommonViewIds.common_btn_bar);

		// The right title button and all three bar buttons start with the dismiss listener. The
		// left title button gets no listener here.
		rightButton.setOnClickListener(clickListener);
		buttonBar.getButtonOK().setOnClickListener(clickListener);
		buttonBar.getButtonCancel().setOnClickListener(clickListener);
		buttonBar.getButtonOption().setOnClickListener(clickListener);
	}

	private void replaceViews(ViewGroup container, View child) {
		// Clearing first leaves the new child as the container's only child.
		container.removeAllViews();
		container.addView(child);
	}

	private void inflateInto(ViewGroup container, int layoutId) {
		container.removeAllViews();
		// Passing the container as the parent attaches the inflated views directly into it.
		getLayoutInflater().inflate(layoutId, container);
	}

	public void adjustTitleBarHeight() {
		// The cast requires the title bar's parent to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar
				.getLayoutParams();
		// The title bar is fixed at 20dp, converted to pixels for the current display density.
		lp.height = AttributeUtils.dp2px(getContext(), 20);
		titleBar.setLayoutParams(lp);
	}

	public void setContentLayout(int layoutId) {
		inflateInto(contentLayout, layoutId);
	}

	public void setCustomContent(View view) {
		replaceViews(contentLayout, view);
	}
}
