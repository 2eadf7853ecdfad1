package applock;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

/**
 * <p>Click listener of the title bar that finishes the hosting activity</p>
 * 
 */
public class TitleBarBackListener implements View.OnClickListener {
	final CommonTitleBar titleBar;
	final Context context;
	
	public TitleBarBackListener(CommonTitleBar titleBar, Context context) {
		super();
		this.titleBar = titleBar;
		this.context = context;
	}

	/**
	 * The context must be an Activity, or this cast fails on click.
	 */
	public void onClick(View view) {
		((Activity) context).finish();
	}
}
