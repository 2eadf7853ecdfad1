/*
 * Filters keystrokes into a NumberPicker's text field. Without display values, it accepts the
 * picker's allowed characters and rejects any edit whose resulting text parses above the maximum.
 * With display values, it autocompletes the typed prefix to the first matching entry, ignoring
 * case, and selects the completed tail.
 */
package applock;

import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import com.torsavio.xlocker.passwdsdkui.widget.picker.NumberPicker;

public class NumberPickerKeyListener extends NumberKeyListener {
	
	final NumberPicker picker;

	public NumberPickerKeyListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}

	/**
	 * (non-Javadoc)
	 * @see android.text.method.NumberKeyListener#getAcceptedChars()
	 */
	@Override
	protected char[] getAcceptedChars() {
		return NumberPicker.getAcceptedChars();
	}

	/**
	 * (non-Javadoc)
	 * @see android.text.method.KeyListener#filter(CharSequence, int, int, Spanned, int,
	 *  int)
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		if (NumberPicker.getDisplayValues(this.picker) == null) {
			CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
			if (filtered == null) {
				// super returns null when it keeps the source unchanged, so the raw inserted slice
				// is used.
				filtered = source.subSequence(start, end);
			}

			// Builds the text as it would read after the edit. For example, typing "5" after "1"
			// gives "15".
			String result = "" + dest.subSequence(0, dstart) + filtered
					+ dest.subSequence(dend, dest.length());

			// An empty result, such as a full deletion, is allowed without parsing.
			if ("".equals(result)) {
				return result;
			}
			int val = NumberPicker.parseValue(this.picker, result);
			// Only the upper bound is checked; this filter does not test the minimum.
			if (val > NumberPicker.getMaxValue(this.picker)) {
				return "";
			} else {
				return filtered;
			}
		} else {
			CharSequence filtered = String.valueOf(source.subSequence(start, end));
			if (TextUtils.isEmpty(filtered)) {
				return "";
			}
			String result = "" + dest.subSequence(0, dstart) + filtered
					+ dest.subSequence(dend, dest.length());
			String str = String.valueOf(result).toLowerCase();
			for (String val : NumberPicker.getDisplayValues(this.picker)) {
				String valLowerCase = val.toLowerCase();
				if (valLowerCase.startsWith(str)) {
					NumberPicker.setSelectionRange(this.picker, result.length(), val.length());
					// Returns the matched entry from dstart onward. Typing "m" into an empty field
					// against "March" returns "March" and selects positions 1 to 5, which is
					// "arch".
					return val.subSequence(dstart, val.length());
				}
			}

			// When no entry starts with the typed text, the keystroke is dropped.
			return "";
		}
	}
}
