package applock;

import java.util.Formatter;
import java.util.Locale;

/**
 * Formatter to format integers into two-digit numbers (with leading zeros) 
 */
public final class TwoDigitFormatter implements IntFormatter {
		
	/**
	 * The buffer, formatter and argument array are shared by every call, so one instance must not
	 * format concurrently.
	 */
	final StringBuilder buffer = new StringBuilder();
	final Formatter formatter = new Formatter(buffer, Locale.US);
	final Object[] args = new Object[1];

	@Override
    public String format(int value) {
		args[0] = value;
		// The buffer is cleared first. %02d is a minimum width: 7 gives "07" and 123 gives "123".
		buffer.delete(0, buffer.length());
		formatter.format("%02d", args);
		return formatter.toString();
    }
}
