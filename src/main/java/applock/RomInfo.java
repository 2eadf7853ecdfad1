/*
 * Holds a list of model strings and static flags for ROM detection state. is360Rom is the only
 * check; it reads ro.build.uiversion through SystemPropertyReader.
 */
package applock;

/**
 * <p>
 * ROM型号检测工具
 */
public class RomInfo {

	/** 类名 */
	private static final String className = RomInfo.class.getSimpleName();

    /** 已知的机型 */
	private static final String[] knownRomModels = new String[]{"8676-A01", "8676-M01", "8676-M02", "Coolpad 8675-FHD", "Coolpad 8675-HD", "Coolpad 8297", "Coolpad 8297-T01", "Coolpad 8675"};

    private static Class cachedClass = null;

    private static boolean classLoadChecked = false;

    private static volatile boolean initializing = false;
    private static volatile boolean initialized = false;
    private static boolean modelChecked = false;
    private static boolean modelMatched = false;

	public static boolean romDetected = false;
    public static boolean romSupported = false;
    
    /** 是否是360 ROM (ro.build.uiversion 以 360 开头) */
	public static boolean is360Rom() {
		String uiVersion = SystemPropertyReader.get("ro.build.uiversion");
		// A null property value counts as no match; otherwise only the prefix is tested.
		if (uiVersion != null) {
			return uiVersion.startsWith("360");
		}
		return false;
	}
}
