package applock;

/**
 * Interface used to format current value into textual representation.
 */
public interface IntFormatter {
	/**
	 * Formats a string representation of the current value.
	 * 
	 * @param value
	 *            the currently selected value.
	 * @return formatted string.
	 */
	String format(int value);
}
