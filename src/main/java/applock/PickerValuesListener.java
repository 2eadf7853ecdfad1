package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

/**
 * 当数字选择条改变的时候回调
 */
public interface PickerValuesListener{

	/**
	 * 当数字选择条改变的时候回调
	 * 
	 * @param picker
	 *            数字选择条,见{@link NumberPicker}
	 * @param oldVal
	 *            旧值
	 * @param newVal
	 *            新值
	 */
	public void onValuesChanged(NumberPicker picker, int oldVal, int newVal);
}
