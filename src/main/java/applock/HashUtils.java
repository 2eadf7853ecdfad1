/*
 * Digest helpers built on CryptoUtils2.md5; the String forms use the platform default charset, and
 * digestHex returns the digest as lowercase hex.
 */
package applock;

public class HashUtils {
	
	public static byte[] digest(byte[] originText) {
		return CryptoUtils2.md5(originText);
	}
	
	public static byte[] digest(String originText) {
		return CryptoUtils2.md5(originText.getBytes());
	}
	
	public static String digestHex(String originText) {
		return ByteUtils.toHexStringLower(HashUtils.digest(originText));
	}
}
