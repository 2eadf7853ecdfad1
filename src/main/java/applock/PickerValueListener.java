/*
 * A callback that receives a NumberPicker and an int value set on it.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public interface PickerValueListener {
	public void onValueSet(NumberPicker picker, int value);
}
