/*
 * Computes MD5 digests of byte arrays, strings and files, and DES-encrypts or decrypts byte arrays
 * with a key that by default is first run through MD5. Hex output comes from
 * ByteUtils.toHexStringLower. Most failures are printed or swallowed and reported as a null result
 * rather than an exception. Decryption reverses encryption only when both calls get the same key
 * bytes and the same needMD5ForKey flag.
 */
package applock;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils2 {
	/** 密钥 */
	public static String getSecretKey() {
		String key = "YOUR_SECRET_KEY";
		return key;
	}

	/** md5加密 */
	public static byte[] md5(byte[] data) {
		byte[] des = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// md stays null if MD5 is unavailable, and callers then get null. data must be non-null,
		// since update is called on it directly.
		if (md != null) {
			md.update(data);
			des = md.digest();
		}
		return des;
	}

	/** md5加密, 转成16进制字符串 */
	public static String md5Hex(byte[] data) {
		return ByteUtils.toHexStringLower(md5(data));
	}

	/** 字符串进行md5加密获取16进制字符串 */
	public static String md5HexOfString(String s) {
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// that charset.
		return s == null ? "" : md5Hex(s.getBytes());
	}

	/** 计算文件md5 */
	public static String md5OfPath(String path) {
		byte[] md5 = md5BytesOfPath(path);
		if (md5 == null) {
			return null;
		}
		return ByteUtils.toHexStringLower(md5);
	}

	/** md5 */
	public static String md5OfFile(File file) {
		FileInputStream in = null;
		byte[] data = null;
		try {
			in = new FileInputStream(file);
			FileChannel fc = in.getChannel();
			// Maps the whole file read-only and digests the buffer in a single update. Any
			// exception, such as a missing file, leaves data null.
			MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(byteBuffer);
			data = messagedigest.digest();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (data == null) {
			return null;
		}
		return ByteUtils.toHexStringLower(data);
	}

	/** 计算文件md5 */
	public static byte[] md5BytesOfPath(String path) {
		return md5BytesOfFile(new File(path));
	}

	/** 计算文件md5 */
	public static byte[] md5BytesOfFile(File file) {
		byte[] bb = null;
		BufferedInputStream bis = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			bis = new BufferedInputStream(new FileInputStream(file));
			byte[] buffer = new byte[1024];
			int len;
			// Streams the file through a fixed 1024-byte buffer, so the whole file is never held
			// in memory. Any failure is swallowed and null is returned.
			while ((len = bis.read(buffer)) != -1) {
				md5.update(buffer, 0, len);
			}
			bis.close();
			bb = md5.digest();
		} catch (Exception e) {
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
				}
			}
		}
		return bb;
	}

	/** 利用DES算法加密数据, key会先进行md5加密 */
	public static byte[] desEncrypt(byte[] data, byte[] key) {
		return desEncryptWithFlag(data, key, true);
	}

	/** 利用DES算法加密数据 */
	public static byte[] desEncryptWithFlag(byte[] data, byte[] key, boolean needMD5ForKey) {
		// 执行结果
		byte[] result = null;
		if (data != null && key != null) {
			try {
				// 生成一个可信任的随机数据源
				SecureRandom sr = new SecureRandom();
				// MD5 turns any key into 16 bytes and DESKeySpec uses the first 8, so even
				// "abc".getBytes() works. With the flag off, the key needs at least 8 bytes;
				// otherwise the spec throws and null is returned.
				byte[] realKey = needMD5ForKey ? md5(key) : key;
				// 从原始密钥数据创建DESKeySpec对象
				DESKeySpec dks = new DESKeySpec(realKey);
				// 创建一个密钥工厂, 将DESKeySpec对象转换成SecretKey对象
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey securekey = keyFactory.generateSecret(dks);
				// Cipher 对象实际完成加密操作
				Cipher cipher = Cipher.getInstance("DES");
				// 指定执行的过程
				cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
				// 加密, 加密结果
				result = cipher.doFinal(data);
			} catch (Exception e) {
				// Covers invalid keys and cipher failures; result stays null.
				e.printStackTrace();
			}
		}
		return result;
	}

	/** 利用DES算法解密数据, key会先进行md5加密 */
	public static byte[] desDecrypt(byte[] content, byte[] key) {
		return desDecryptWithFlag(content, key, true);
	}

	/** 利用DES算法解密数据 */
	public static byte[] desDecryptWithFlag(byte[] content, byte[] key, boolean needMD5ForKey) {
		// 执行结果
		byte[] result = null;
		if (content != null && key != null) {
			try {
				// 生成一个可信任的随机数据源
				SecureRandom sr = new SecureRandom();
				byte[] realKey = needMD5ForKey ? md5(key) : key;
				// 从原始密钥数据创建DESKeySpec对象
				DESKeySpec dks = new DESKeySpec(realKey);
				// 创建一个密钥工厂, 将DESKeySpec对象转换成SecretKey对象
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey securekey = keyFactory.generateSecret(dks);
				// Cipher 对象实际完成解密操作
				Cipher cipher = Cipher.getInstance("DES");
				// 指定执行的过程
				cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
				// A wrong key or damaged content that makes doFinal throw is printed and yields
				// null.
				result = cipher.doFinal(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
