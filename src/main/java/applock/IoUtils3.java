/*
 * Small stream helpers: quiet closing, reading a whole stream as UTF-8 text, and the MD5 digest of
 * a stream.
 */
package applock;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IoUtils3 {
	
	@Deprecated
	public static final void closeQuietly(final Closeable closeable) {
        // A null argument is ignored, and any Throwable from close is swallowed.
        if (closeable != null)
            try {
                closeable.close();
            } catch (Throwable e) {}
    }
	
	/**
	 * Reads to the end of the stream and decodes the bytes as UTF-8; a null stream gives an empty
	 * string. The stream is left open for the caller.
	 */
	public static final String readStreamToString(final InputStream inputStream) throws IOException {
        if (inputStream != null) {
            final ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int length = 0;
            final byte[] bytes = new byte[4096];
            while ((length = inputStream.read(bytes)) >= 0)
                if (length > 0)
                    sb.write(bytes, 0, length);
            return sb.toString("UTF-8");
        }
        return "";
    }
	
	/**
	 * Consumes the stream to its end and returns the 16-byte MD5 digest. It does not close the
	 * stream.
	 */
	public static final byte[] computeMd5(final InputStream inputStream) throws IOException, NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("MD5");
        final byte[] bytes = new byte[4096];
        for (int length = 0; (length = inputStream.read(bytes)) >= 0;) {
            if (length > 0) {
                instance.update(bytes, 0, length);
            }
        }
        return instance.digest();
    }
}
