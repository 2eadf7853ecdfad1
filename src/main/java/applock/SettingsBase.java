/*
 * Typed preference accessors for subclasses, covering string, int, long and boolean values. Each
 * put forwards to PrefsWriter and each get to PrefsReader with a caller-supplied default. Every
 * call uses whatever context AppContext.getContext() holds at that moment.
 */
package applock;

@Deprecated
public abstract class SettingsBase {

    protected static void putString(String key, String value) {
        PrefsWriter.setString(AppContext.getContext(), key, value);
    }

    protected static String getString(String key, String defaultValue) {
        return PrefsReader.getString2(AppContext.getContext(), key, defaultValue);
    }

    protected static void putInt(String key, int value) {
        PrefsWriter.setInt(AppContext.getContext(), key, value);
    }

    protected static int getInt(String key, int defaultValue) {
        return PrefsReader.getInt2(AppContext.getContext(), key, defaultValue);
    }

    protected static void putLong(String key, long value) {
        PrefsWriter.setLong(AppContext.getContext(), key, value);
    }

    protected static long getLong(String key, long defaultValue) {
        return PrefsReader.getLong2(AppContext.getContext(), key, defaultValue);
    }

    protected static void putBoolean(String key, boolean value) {
        PrefsWriter.setBoolean(AppContext.getContext(), key, value);
    }

    protected static boolean getBoolean(String key, boolean defaultValue) {
        return PrefsReader.getBoolean2(AppContext.getContext(), key, defaultValue);
    }
}
