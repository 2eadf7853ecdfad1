/*
 * Tracks press state for a NumberPicker's increment and decrement areas through one reusable task.
 * startTap posts it after the tap timeout to show a pressed highlight. startRepeat runs it at once
 * to step the value by one and redraw the area. Both first call reset, which clears state, removes
 * pending posts and un-highlights any pressed area. Action 1 means increment and 2 means
 * decrement; state 1 is tap and state 2 is repeat.
 */
package applock;

import android.view.ViewConfiguration;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class TouchRunnable implements Runnable {
	
	private int state;
	private int action;
	final NumberPicker picker;
	private final int upCode = 1;
	private final int downCode = 2;
	
	public TouchRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	public void reset() {
		state = 0;
		action = 0;
		picker.removeCallbacks(this);
		if (NumberPicker.isIncrementPressed(this.picker)) {
			NumberPicker.setIncrementPressed(this.picker, false);
			// Only the band from the increment button's top to the bottom is redrawn.
			this.picker.invalidate(0, NumberPicker.getIncrementButtonTop(this.picker),
					this.picker.getRight(), this.picker.getBottom());
		}
		if (NumberPicker.isDecrementPressed(this.picker)) {
			NumberPicker.setDecrementPressed(this.picker, false);
			this.picker.invalidate(0, 0, this.picker.getRight(), NumberPicker.getDecrementButtonBottom(this.picker));
		}
	}

	public void startTap(int action) {
		reset();
		state = 1;
		this.action = action;
		// The highlight appears only after the tap timeout, so a reset before then means it never
		// shows.
		picker.postDelayed(this, ViewConfiguration.getTapTimeout());
	}

	public void startRepeat(int action) {
		reset();
		state = 2;
		this.action = action;
		this.picker.post(this);
	}

	@Override
	public void run() {
		switch (state) {
		case 1: {
			switch (action) {
			case upCode: {
				NumberPicker.setIncrementPressed(picker, true);
				picker.invalidate(0, NumberPicker.getIncrementButtonTop(picker),
						picker.getRight(), picker.getBottom());
			}
				break;
			case downCode: {
				NumberPicker.setDecrementPressed(picker, true);
				picker.invalidate(0, 0, picker.getRight(), NumberPicker.getDecrementButtonBottom(picker));
			}
				break;
			}
		}
			break;
		case 2: {
			switch (action) {
			case upCode: {
				if (!NumberPicker.isIncrementPressed(this.picker)) {
					// The next step is scheduled only while the area is not flagged pressed. The
					// value changes on this run either way.
					picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				NumberPicker.incrementBy(picker, 1);
				picker.invalidate(0, NumberPicker.getIncrementButtonTop(picker),
						picker.getRight(), picker.getBottom());
			}
				break;
			case downCode: {
				if (!NumberPicker.isDecrementPressed(this.picker)) {
					picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				NumberPicker.decrementBy(picker, 1);
				picker.invalidate(0, 0, picker.getRight(), NumberPicker.getDecrementButtonBottom(picker));
			}
				break;
			}
		}
			break;
		}
	}

}
