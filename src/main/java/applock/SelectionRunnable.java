/*
 * Deferred text selection for a NumberPicker's edit field. The static setters store the start and
 * end and return the value passed, and run applies that range to the field when the task executes.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class SelectionRunnable implements Runnable {
	
	private int selStart;
	private int selEnd;
	final NumberPicker picker;
	
	public SelectionRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	public static int setSelStart(SelectionRunnable runnable, int selStart) {
        runnable.selStart = selStart;
        return selStart;
    }

    public static int setSelEnd(SelectionRunnable runnable, int selEnd) {
        runnable.selEnd = selEnd;
        return selEnd;
    }

	@Override
	public void run() {
		NumberPicker.getEditText(this.picker).setSelection(selStart, selEnd);
	}

}
