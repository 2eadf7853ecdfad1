/*
 * On focus gain, selects all of the picker's edit text so typing replaces it. On focus loss,
 * clears the selection and has the picker validate the typed input.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class NumberPickerFocusListener implements View.OnFocusChangeListener {
	
	final NumberPicker picker;
	
	public NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			NumberPicker.getEditText(picker).selectAll();
		} else {
			NumberPicker.getEditText(picker).setSelection(0, 0);
			NumberPicker.validateInput(picker,v);
		}
	}

}
