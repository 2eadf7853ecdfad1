/*
 * Converts between byte arrays and hex strings, and between little-endian byte arrays and int or
 * long values. intToBytes and bytesToInt are inverses, as are longToBytes and bytesToLong, with
 * index 0 holding the lowest byte. Hex encoding comes in two forms: an uppercase one that maps
 * null to an empty string and a lowercase one that maps null to null. hexToBytes accepts either
 * case.
 */
package applock;

/**
 * <p/>
 * Byte 数组处理工具
 */
public class ByteUtils {

	/**
	 * <p>
	 * byte 数组转 16进制字符串(大写)
	 *
	 * @param bb byte数组
	 * @return 16进制字符串(大写)
	 */
	public static String toHexString(byte[] bb) {
		if (bb != null) {
			StringBuilder sb = new StringBuilder(bb.length * 2);
			for (byte b : bb) {
				appendHexByte(sb, b);
			}
			return sb.toString();
		}
		return "";
	}

	/** 16进制字符串(大写) */
	private static void appendHexByte(StringBuilder sb, byte b) {
		final String __NIBBLE_TO_HEX = "0123456789ABCDEF";

		// Masking after the shift strips sign extension: byte -1 (0xFF) shifts to -1, and -1 &
		// 0x0f = 15, so it prints as FF.
		sb.append(__NIBBLE_TO_HEX.charAt((b >> 0x04) & 0x0f)).append(__NIBBLE_TO_HEX.charAt(b & 0x0f));
	}

	/** 字节数组转成int */
	public static int bytesToInt(byte[] bs) {
		// Requires at least 4 bytes and ignores any extra ones. {0x01, 0x00, 0x00, 0x00} gives 1,
		// since bs[0] is the lowest byte.
		int res = 0;
		res |= bs[3] & 0xff;
		res <<= 8;
		res |= bs[2] & 0xff;
		res <<= 8;
		res |= bs[1] & 0xff;
		res <<= 8;
		res |= bs[0] & 0xff;
		return res;
	}

	/** 字节数组转成long */
	public static long bytesToLong(byte[] bs) {
		// Uses the same little-endian layout over 8 bytes; shorter input throws
		// ArrayIndexOutOfBoundsException.
		long res = 0;
		res |= bs[7] & 0xff;
		res <<= 8;
		res |= bs[6] & 0xff;
		res <<= 8;
		res |= bs[5] & 0xff;
		res <<= 8;
		res |= bs[4] & 0xff;
		res <<= 8;
		res |= bs[3] & 0xff;
		res <<= 8;
		res |= bs[2] & 0xff;
		res <<= 8;
		res |= bs[1] & 0xff;
		res <<= 8;
		res |= bs[0] & 0xff;
		return res;
	}

	/** int 转成字节数组(小端形式存储) */
	public static byte[] intToBytes(int value) {
		byte[] bs = new byte[4];
		// For example, 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
		bs[0] = (byte) (value & 0xff);
		bs[1] = (byte) ((value & 0xff00) >> 8);
		bs[2] = (byte) ((value & 0xff0000) >> 16);
		bs[3] = (byte) ((value & 0xff000000) >> 24);
		return bs;
	}

	/** long 转成字节数组(小端形式存储) */
	public static byte[] longToBytes(long value) {
		byte[] bs = new byte[8];
		bs[0] = (byte) (value & 0xff);
		bs[1] = (byte) ((value & 0xff00) >> 8);
		bs[2] = (byte) ((value & 0xff0000) >> 16);
		bs[3] = (byte) ((value & 0xff000000L) >> 24);
		bs[4] = (byte) ((value & 0xff00000000l) >> 32);
		bs[5] = (byte) ((value & 0xff0000000000l) >> 40);
		bs[6] = (byte) ((value & 0xff000000000000l) >> 48);
		// Each cast keeps only the low 8 bits of the shifted value, so sign extension from >> does
		// not reach the stored byte.
		bs[7] = (byte) ((value & 0xff00000000000000l) >> 56);
		return bs;
	}

	/**
	 * <p>
	 * 复制字节数组
	 *
	 * @param origin   要复制的字节数组
	 * @param startIdx 开始索引
	 * @param newSize  要新生成的 byte[] 的长度
	 * @return 新的 byte[]
	 */
	public static byte[] copyOfRange(byte[] origin, int startIdx, int newSize) {
		// Throws ArrayIndexOutOfBoundsException when startIdx + newSize exceeds origin.length;
		// newSize 0 gives an empty array.
		byte[] des = new byte[newSize];
		for (int i = 0; i < newSize; i++) {
			des[i] = origin[startIdx + i];
		}
		return des;
	}

	/**
	 * <p>
	 * byte[] 转 16进制字符串(小写)
	 *
	 * @param origin byte数组
	 * @return 16进制字符串(小写)
	 */
	public static String toHexStringLower(byte[] origin) {
		if (origin == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(origin.length * 2);
		for (byte b : origin) {
			sb.append("0123456789abcdef".charAt((b >> 0x04) & 0x0f));
			sb.append("0123456789abcdef".charAt(b & 0x0f));
		}
		return sb.toString();
	}

	/**
	 * <p>
	 * 16进制字符串 转 byte[]
	 *
	 * @param origin 16进制字符串
	 * @return byte[]
	 */
	public static byte[] hexToBytes(String origin) {
		if (origin == null) {
			return null;
		}
		int len = origin.length();
		// Each pair of characters gives one byte, so "0aFF" gives {0x0a, (byte) 0xFF}. An odd
		// length makes charAt(i + 1) throw on the last character.
		byte[] des = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			des[i / 2] = (byte) ((hexCharToInt(origin.charAt(i)) << 4) | hexCharToInt(origin.charAt(i + 1)));
		}
		return des;
	}

	/** 16进制字符转整数 */
	public static int hexCharToInt(char c) {
		if (c >= '0' && c <= '9')
			return c - '0'; // [0,9]
		if (c >= 'A' && c <= 'F')
			return c - 'A' + 10; // [10,15]
		if (c >= 'a' && c <= 'f')
			return c - 'a' + 10; // [10,15]
		// Any other character, including whitespace or a 0x prefix, fails the whole conversion.
		throw new RuntimeException("invalid hex char '" + c + "'");
	}
}
