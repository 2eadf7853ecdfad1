/*
 * Two constants; SettingTypeMapping maps their ordinals to case numbers 1 and 2.
 */
package applock;

public enum SettingType {
	SETTING_TYPE_TEXT, SETTING_TYPE_IMG
}
