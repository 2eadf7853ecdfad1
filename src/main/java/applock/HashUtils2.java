package applock;

import android.content.Context;
import android.provider.Settings;

/**
 * Hashes for the common request fields: the anonymous device id "wid" and the "skey" part.
 */
public class HashUtils2 {

	/** 字符串md5(16进制小写) */
	public static String hash(String text) {
		return HashUtils.digestHex(text);
	}

	/** 设备标识(ANDROID_ID)的md5 */
	public static String deviceHash(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return hash(androidId == null ? "" : androidId);
	}
}
