/*
 * Drives a self-rescheduling repeat loop on a NumberPicker. Each run passes the current repeating
 * flag to the picker's update step, then reposts itself after the picker's repeat delay.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class AutoRepeatRunnable implements Runnable {
	
	private boolean repeating;
	final NumberPicker picker;
	
	public AutoRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	public static void setRepeating(AutoRepeatRunnable runnable, boolean repeating) {
		runnable.setRepeating(repeating);
	}

	private void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

	@Override
	public void run() {
		NumberPicker.updateRepeat(this.picker, repeating);
        // The repost is unconditional, so the loop keeps running until this runnable is removed
        // from the picker's queue.
        this.picker.postDelayed(this, NumberPicker.getRepeatDelay(this.picker));
	}

}
