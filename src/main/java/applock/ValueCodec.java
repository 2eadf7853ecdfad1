/*
 * Turns a value into a stored hex string and back. The value is encrypted with a key derived from
 * the alias and CryptoUtils2.getSecretKey; a version byte 1 and a 16-byte digest of the ciphertext
 * are put in front, and the whole is encoded as lowercase hex. Decoding checks the version and the
 * digest before it decrypts.
 */
package applock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

class ValueCodec {

	private String alias;

	public ValueCodec(String alias) {
		this.alias = alias;
	}

	// encode byteArray to hex string.
	public String encode(byte[] value) {

		String result = null;
		if (value != null) {
			// The key is the digest of the alias plus the secret, so decoding under another alias
			// uses a different key.
			byte[] cert = CipherUtils.encrypt(
					HashUtils.digest(alias + CryptoUtils2.getSecretKey()),
					value);

			if (cert != null) {
				byte[] hash = HashUtils.digest(cert);

				// The capacity is 1 version byte, 16 digest bytes and the ciphertext; e.g. 24
				// cipher bytes give 41 bytes, or 82 hex characters.
				ByteArrayOutputStream buffer = new ByteArrayOutputStream(
						cert.length + 16 + 1);

				try {
					// write version.
					buffer.write(1);
					// write hash.
					buffer.write(hash);
					// write encoded data.
					buffer.write(cert);
					buffer.flush();

					// convert to hex string.
					return ByteUtils.toHexStringLower(buffer.toByteArray());
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					IoUtils3.closeQuietly(buffer);
				}
			}

		}

		return result;
	}

	public byte[] decode(String value) throws StoreException {

		byte[] data = ByteUtils.hexToBytes(value);
		ByteArrayInputStream buffer = new ByteArrayInputStream(data);

		try {
			int version = buffer.read();

			// A zero-length byte array reads -1 here, passes this check, then fails the 16-byte
			// read and ends at the "Read file with error." exception.
			if (version > 0x01) {
				throw new StoreException(8193,
						"Need upgrade, file version is " + version);
			} else {
				byte[] hash = new byte[16];
				byte[] entry = null;

				if (buffer.read(hash) == hash.length) {
					entry = new byte[buffer.available()];

					if (buffer.read(entry) == entry.length) {
						if (Arrays.equals(hash, HashUtils.digest(entry))) {
							// decrypt the data.

							return CipherUtils.decrypt(
									HashUtils.digest(alias
											+ CryptoUtils2.getSecretKey()),
									entry);
						} else {
							throw new StoreException(
									8193, "MD5 not match.");
						}
					}
				}

				throw new StoreException(8193,
						"Read file with error.");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils3.closeQuietly(buffer);
		}

		return null;
	}
}
