/*
 * Dialog that shows a progress wheel and an optional message and cannot be dismissed by touching
 * outside it.
 */
package applock;

import android.content.Context;
import android.widget.TextView;

import com.torsavio.xlocker.ui.common.loading.CommonProgressWheel;

public class LoadingDialog extends SafeDialog {
	private TextView loadingText;
	private CommonProgressWheel progressWheel;

	public LoadingDialog(Context context) {
		super(context, CommonAttrIds.common_dialog);
		// The layout must be set before initViews, whose lookups search it.
		setContentView(CommonLayoutIds.common_loading_circle_dialog);
		setCanceledOnTouchOutside(false);
		initViews();
	}
	
	public LoadingDialog(Context context, CharSequence message) {
		this(context);
		this.loadingText.setText(message);
	}
		
	public LoadingDialog(Context context, int messageId) {
		// Resolves the string resource, then reuses the message constructor.
		this(context, context.getString(messageId));
	}

	private void initViews() {
		loadingText = (TextView) findViewById(CommonViewIds.common_loading_text);
		progressWheel = (CommonProgressWheel) findViewById(CommonViewIds.common_loading_icon);
		progressWheel.setWheelColor(getContext().getResources().getColor(CommonColorIds.common_bg_white));
	}
}
