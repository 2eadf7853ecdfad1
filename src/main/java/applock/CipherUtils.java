/*
 * Passes key-first encrypt and decrypt calls on to CryptoUtils2's DES routines, which take the
 * data first.
 */
package applock;

public class CipherUtils {
	
	public static byte[] encrypt(byte[] key, byte[] plainText) {
		return CryptoUtils2.desEncrypt(plainText, key);
	}
	
	public static byte[] decrypt(byte[] key, byte[] cypeText) {
		return CryptoUtils2.desDecrypt(cypeText, key);
	}
}
