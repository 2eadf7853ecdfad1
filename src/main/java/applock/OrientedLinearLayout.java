package applock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>A customized linear layout that has only one more constructor with an
 * "orientation" parameter</p>
 * 
 */
public class OrientedLinearLayout extends LinearLayout {
	public OrientedLinearLayout(Context context) {
		super(context);
	}
	
	/**
	 * orientation takes LinearLayout.HORIZONTAL or LinearLayout.VERTICAL, as setOrientation
	 * accepts.
	 */
	public OrientedLinearLayout(Context context, int orientation) {
		super(context);
		setOrientation(orientation);
	}
	
	public OrientedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
