/*
 * Keeps an int value between minValue and maxValue and shows it in an EditText, either as the
 * displayedValues entry at index value minus minValue or through the formatter. Taps step by one
 * with wrap-around, while a long press posts the auto-repeat runnable, which the touch handler
 * removes on release. Typed text reaches the value through validateInput and parseValue. Every
 * change goes through setValueInternal, which clamps, redraws the text and tells the listener only
 * about user-driven changes. The static accessors let the helper runnables and listeners, built
 * with this picker, read and drive its private state.
 */
package com.torsavio.xlocker.passwdsdkui.widget.picker;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import applock.AutoRepeatRunnable;
import applock.IdRes;
import applock.IntFormatter;
import applock.LayoutRes;
import applock.NumberPickerFocusListener;
import applock.NumberPickerKeyListener;
import applock.PickerValuesListener;
import applock.ResetRunnable;
import applock.SelectionRunnable;
import applock.TwoDigitFormatter;

/**
 * A value between min and max (or one of the displayed strings) with an up button, a text field
 * and a down button. Holding a button repeats; typed text is checked when the field loses focus.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {
    public static final IntFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

    /**
     * Handed out by getAcceptedChars as this shared array itself, so a caller that changes it
     * changes it for every picker.
     */
    private static final char[] DIGIT_CHARACTERS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

    private final EditText inputText;
    private final View incrementButton;
    private final View decrementButton;
    /**
     * The three runnables are built once with this picker and reposted as needed;
     * onDetachedFromWindow removes all of them.
     */
    private final AutoRepeatRunnable autoRepeat = new AutoRepeatRunnable(this);
    private final SelectionRunnable selectionRunnable = new SelectionRunnable(this);
    private final ResetRunnable resetRunnable = new ResetRunnable(this);

    /**
     * Both bounds start at zero, so until they are set every value clamps to 0 and every step
     * wraps back to 0.
     */
    private int minValue;
    private int maxValue;
    private int value;
    /**
     * When set, entry i is shown for value minValue + i, and parseValue maps typed text back the
     * same way.
     */
    private String[] displayedValues;
    private IntFormatter formatter;
    private PickerValuesListener onValueChangeListener;
    private long repeatDelay = 300;
    private boolean incrementPressed;
    private boolean decrementPressed;
    private boolean dirty;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this picker
        // and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutRes.psui_number_picker, this, true);
        incrementButton = findViewById(IdRes.increment);
        decrementButton = findViewById(IdRes.decrement);
        inputText = (EditText) findViewById(IdRes.numberpicker_input);
        // Each button gets all three listeners: the click steps once, the long click starts
        // repeating and the touch listener stops it on release.
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setOnTouchListener(this);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setOnTouchListener(this);
        inputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));
        // Installed as an input filter, so it sees each edit to the field before the edit is
        // applied.
        inputText.setFilters(new InputFilter[] { new NumberPickerKeyListener(this) });
    }

    // -------- accessors for the helper runnables and listeners --------

    public static boolean isIncrementPressed(NumberPicker picker) {
        // These accessors take the picker as an argument so the helper classes, which live in
        // another package, can reach its private fields.
        return picker.incrementPressed;
    }

    public static void setIncrementPressed(NumberPicker picker, boolean pressed) {
        picker.incrementPressed = pressed;
    }

    public static boolean isDecrementPressed(NumberPicker picker) {
        return picker.decrementPressed;
    }

    public static void setDecrementPressed(NumberPicker picker, boolean pressed) {
        picker.decrementPressed = pressed;
    }

    public static int getIncrementButtonTop(NumberPicker picker) {
        return picker.incrementButton.getBottom();
    }

    public static int getDecrementButtonBottom(NumberPicker picker) {
        return picker.decrementButton.getTop();
    }

    public static void incrementBy(NumberPicker picker, int amount) {
        picker.changeValueBy(amount);
    }

    public static void decrementBy(NumberPicker picker, int amount) {
        picker.changeValueBy(-amount);
    }

    public static void resetInput(NumberPicker picker) {
        picker.updateInputTextView();
    }

    public static void setDirty(NumberPicker picker, boolean dirty) {
        picker.dirty = dirty;
    }

    public static EditText getEditText(NumberPicker picker) {
        return picker.inputText;
    }

    public static void validateInput(NumberPicker picker, View view) {
        // The view must be an EditText. An empty field is not parsed: the current value's text is
        // put back and the value stays. Other text is parsed and set with notification, so a typed
        // change reaches the listener.
        String str = String.valueOf(((EditText) view).getText());
        if (str.length() == 0) {
            picker.updateInputTextView();
        } else {
            picker.setValueInternal(parseValue(picker, str), true);
        }
    }

    public static char[] getAcceptedChars() {
        return DIGIT_CHARACTERS;
    }

    public static String[] getDisplayValues(NumberPicker picker) {
        return picker.displayedValues;
    }

    public static int parseValue(NumberPicker picker, String value) {
        // Without displayed values the text is read as a decimal int, and anything unparsable,
        // including a number beyond int range, falls back to minValue. The result is not clamped
        // here; setValueInternal does that.
        if (picker.displayedValues == null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return picker.minValue;
            }
        }
        // The first entry that starts with the text, ignoring case, wins: for entries Jan, Feb,
        // Mar and minValue 1, "f" gives 2, "ma" gives 3, and text matching none gives minValue.
        for (int i = 0; i < picker.displayedValues.length; i++) {
            if (picker.displayedValues[i].toLowerCase().startsWith(value.toLowerCase())) {
                return picker.minValue + i;
            }
        }
        return picker.minValue;
    }

    public static int getMaxValue(NumberPicker picker) {
        return picker.maxValue;
    }

    public static void setSelectionRange(NumberPicker picker, int start, int end) {
        // The range is stored in the runnable and applied when the posted runnable runs, after the
        // current event has been handled.
        SelectionRunnable.setSelStart(picker.selectionRunnable, start);
        SelectionRunnable.setSelEnd(picker.selectionRunnable, end);
        picker.post(picker.selectionRunnable);
    }

    // one repeat step of a held button.
    public static void updateRepeat(NumberPicker picker, boolean increment) {
        picker.changeValueBy(increment ? 1 : -1);
    }

    public static long getRepeatDelay(NumberPicker picker) {
        return picker.repeatDelay;
    }

    // -------- public API --------

    public void setMinValue(int minValue) {
        // Only raises the value when it falls below the new minimum; setMaxValue likewise only
        // lowers it. Neither calls the listener.
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        updateInputTextView();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        updateInputTextView();
    }

    public void setValue(int value) {
        // Passes false, so values set by code never reach the change listener.
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    public void setFormatter(IntFormatter formatter) {
        this.formatter = formatter;
        updateInputTextView();
    }

    public void setDisplayedValues(String[] displayedValues) {
        // The array is kept as given and read on each redraw; null switches the display back to
        // the formatter.
        this.displayedValues = displayedValues;
        updateInputTextView();
    }

    public void setOnValueChangedListener(PickerValuesListener listener) {
        this.onValueChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        inputText.clearFocus();
        // A queued repeat is removed first so that a click adds exactly one step.
        removeCallbacks(autoRepeat);
        changeValueBy(v == incrementButton ? 1 : -1);
    }

    @Override
    public boolean onLongClick(View v) {
        inputText.clearFocus();
        // The direction is set before posting so the runnable knows which way to step.
        AutoRepeatRunnable.setRepeating(autoRepeat, v == incrementButton);
        post(autoRepeat);
        // Returning true consumes the long press, so releasing the button does not also fire
        // onClick.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // All three runnables are removed so none runs on a picker that has left the window.
        removeCallbacks(autoRepeat);
        removeCallbacks(resetRunnable);
        removeCallbacks(selectionRunnable);
    }

    // a held button repeats until it is let go.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Release or cancel removes any queued repeat. Returning false leaves the button's own
        // click and long-click handling in place.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(autoRepeat);
        }
        return false;
    }

    // wraps around at both ends.
    private void changeValueBy(int increment) {
        // Wrapping jumps to the other end instead of taking a remainder: with min 0 and max 9, 9 +
        // 1 gives 0 and 0 - 1 gives 9, but 5 + 7 = 12 also gives 0.
        int next = value + increment;
        if (next > maxValue) {
            next = minValue;
        } else if (next < minValue) {
            next = maxValue;
        }
        setValueInternal(next, true);
    }

    private void setValueInternal(int current, boolean notifyChange) {
        // Out-of-range input is clamped, not wrapped: with min 0 and max 59, 75 becomes 59.
        if (current < minValue) {
            current = minValue;
        } else if (current > maxValue) {
            current = maxValue;
        }
        // The previous value is kept so the listener gets both old and new values. The listener
        // runs only when notifyChange is true, the value really changed and a listener is set.
        int previous = value;
        value = current;
        updateInputTextView();
        if (notifyChange && previous != current && onValueChangeListener != null) {
            onValueChangeListener.onValuesChanged(this, previous, current);
        }
    }

    private void updateInputTextView() {
        String text;
        // The index check sends values outside the array to the fallback: with minValue 1 and
        // three entries, value 4 gives index 3 and is shown through the formatter, or as plain
        // decimal when no formatter is set.
        if (displayedValues != null && value - minValue >= 0 && value - minValue < displayedValues.length) {
            text = displayedValues[value - minValue];
        } else {
            text = formatter != null ? formatter.format(value) : String.valueOf(value);
        }
        inputText.setText(text);
    }
}
