/*
 * A posted task that has the picker reset its input and then marks the picker dirty, in that
 * order.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class ResetRunnable implements Runnable {

	final NumberPicker picker;
	
	public ResetRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		NumberPicker.resetInput(picker);
		NumberPicker.setDirty(picker, true);
	}

}
