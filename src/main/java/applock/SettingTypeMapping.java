package applock;

// Switch table from each SettingType to its case number
public class SettingTypeMapping {
	public static final int[] mapping = new int[SettingType.values().length];

	static {
		// Each catch keeps the table usable if an enum constant is missing at runtime.
		try {
			mapping[SettingType.SETTING_TYPE_TEXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[SettingType.SETTING_TYPE_IMG.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
