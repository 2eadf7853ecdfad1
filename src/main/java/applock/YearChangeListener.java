/*
 * Keeps a DatePicker's calendar in step with its year column. Each change writes the new value
 * into the calendar's year field, refreshes the display, and then reports the full date when a
 * listener is set.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;
import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

import java.util.Calendar;

public class YearChangeListener implements PickerValuesListener {
	
	final DatePicker picker;
	
	public YearChangeListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValuesChanged(NumberPicker picker, int oldVal, int newVal) {
		DatePicker.calendarOf(this.picker).set(Calendar.YEAR, newVal);
    	DatePicker.refreshDisplay(this.picker);
    	if( this.picker.dateChangedListener != null )
    		this.picker.dateChangedListener.onDateSet(this.picker, this.picker.getYear(), this.picker.getMonth(), this.picker.getDay());
	}

}
