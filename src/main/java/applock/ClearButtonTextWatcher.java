package applock;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsavio.xlocker.ui.common.edittext.CommonEditText1;

/**
 * <p>A customized text watcher that updates the visibility of the clear image view
 * in CommonEditText1 accordingly</p>
 * 
 */
public class ClearButtonTextWatcher implements TextWatcher {
	final CommonEditText1 editText;
	
	public ClearButtonTextWatcher(CommonEditText1 editText) {
		super();
		this.editText = editText;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Shows the clear image only while the field has text; an empty field, including after
	 * clearing, hides it.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			editText.clearImage.setVisibility(View.VISIBLE);
		} else {
			editText.clearImage.setVisibility(View.GONE);
		}
	}
}
