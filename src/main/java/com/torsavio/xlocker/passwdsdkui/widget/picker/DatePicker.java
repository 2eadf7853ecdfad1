/*
 * Lets the user pick a date with day, month and year number pickers, backed by one Calendar that
 * holds the chosen date. The constructor inflates the layout, sets fixed ranges, attaches change
 * listeners built around this view, and then syncs the pickers from the calendar. The listeners
 * reach the calendar and the redraw through calendarOf and refreshDisplay. getDay, getMonth and
 * getYear read the calendar, while getDate reads the pickers themselves.
 */
package com.torsavio.xlocker.passwdsdkui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import applock.DateSetListener;
import applock.DayChangeListener;
import applock.IdRes;
import applock.LayoutRes;
import applock.MonthChangeListener;
import applock.PsuiQuestionRes;
import applock.YearChangeListener;

import java.util.Calendar;

/**
 * A view for selecting a day, month and year with three number pickers.
 */
public class DatePicker extends FrameLayout {

    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    /**
     * Starts at the current date and time, and the constructor then moves it to January 1 of the
     * current year.
     */
    private Calendar calendar = Calendar.getInstance();

    public DateSetListener dateChangedListener;

    // Accessors used by the value-change listeners.
    public static Calendar calendarOf(DatePicker picker) {
        return picker.calendar;
    }

    public static void refreshDisplay(DatePicker picker) {
        picker.updateDisplay();
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Month is zero-based, so 0 is January, and day 1 is valid in every month.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.psui_date_picker, this, true);
        dayPicker = (NumberPicker) findViewById(IdRes.date_day);
        monthPicker = (NumberPicker) findViewById(IdRes.date_month);
        yearPicker = (NumberPicker) findViewById(IdRes.date_year);

        // updateDisplay at the end of the constructor resets this range and value from the
        // calendar, so for January 1 the 20 becomes 1, in a range of 1 to 31.
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(20);
        dayPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        // If the array loads, its labels are shown in place of the numbers 0 to 11.
        String[] monthArray = context.getResources().getStringArray(PsuiQuestionRes.psui_month);
        if (monthArray != null) {
            monthPicker.setDisplayedValues(monthArray);
        }

        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));

        // The listeners are attached only after the initial values are set.
        monthPicker.setOnValueChangedListener(new MonthChangeListener(this));
        dayPicker.setOnValueChangedListener(new DayChangeListener(this));
        yearPicker.setOnValueChangedListener(new YearChangeListener(this));

        updateDisplay();
    }

    private void updateDisplay() {
        // The range follows the calendar's current month and is set before the value, e.g.
        // February of a non-leap year gives 1 to 28.
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DATE));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
    }

    public String getDate() {
        // The zero-based month is shifted by one and nothing is zero-padded: year 2024, month 0
        // and day 5 give 2024-1-5.
        return this.yearPicker.getValue() + "-" + (monthPicker.getValue() + 1) + "-" + this.dayPicker.getValue();
    }

    /**
     * @return The selected day of month.
     */
    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return The selected month.
     */
    public int getMonth() {
        // Zero-based, so January is 0, unlike the month in getDate.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * @return The selected year.
     */
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void setCalendar(Calendar cal) {
        // The given object itself is stored, so calendarOf and the getters then work on the
        // caller's instance.
        this.calendar = cal;
        updateDisplay();
    }

    /**
     * Sets the callback that indicates the date has been adjusted by the user.
     * 
     * @param callBack
     *            The callback, null for none.
     */
    public void setOnDateChangedListener(DateSetListener callBack) {
        this.dateChangedListener = callBack;
    }

    public DateSetListener getOnDateChangedListener() {
        return dateChangedListener;
    }

}
