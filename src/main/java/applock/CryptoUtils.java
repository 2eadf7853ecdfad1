package applock;

/**
 * The theme server's request and response encoding: DES (key hashed with MD5) from CipherUtils,
 * with the key made from a text.
 */
public class CryptoUtils extends CipherUtils {

	/** 由字符串生成密钥 */
	public static byte[] createKey(String key) {
		return key.getBytes();
	}
}
