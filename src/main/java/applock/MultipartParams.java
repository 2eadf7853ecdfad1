/*
 * Builds a whole multipart/form-data request body in memory and serves it as an Apache HttpEntity.
 * Each add call appends one part, opened by the boundary delimiter, to one byte buffer. The
 * closing delimiter is written only by a file part added with isLast, so that part must be the
 * last one added. Length, content and writeTo all read that same buffer, so the entity can be sent
 * more than once.
 */
package applock;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * multipart/form-data body: string parts first, then file parts; the last file part closes the
 * body.
 */
public class MultipartParams implements HttpEntity {
    /**
     * The boundary is "-----" plus the current time in milliseconds; every delimiter line is "--"
     * followed by it.
     */
    private final String boundary = "-----" + System.currentTimeMillis();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void addStringPart(String key, String value) {
        try {
            out.write(("--" + boundary + "\r\n").getBytes());
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes());
            // Only the value is encoded as UTF-8; the header lines use the platform default
            // charset.
            out.write(value.getBytes("UTF-8"));
            out.write("\r\n".getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addFilePart(String key, String fileName, InputStream in, boolean isLast) {
        addFilePart(key, fileName, in, "application/octet-stream", isLast);
    }

    public void addFilePart(String key, String fileName, InputStream in, String contentType, boolean isLast) {
        // Buffer size before this part, kept so a failed read can cut the part back out.
        int start = out.size();
        try {
            out.write(("--" + boundary + "\r\n").getBytes());
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n").getBytes());
            out.write(("Content-Type: " + contentType + "\r\n\r\n").getBytes());
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.write("\r\n".getBytes());
            if (isLast) {
                out.write(("--" + boundary + "--\r\n").getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the half-written part is dropped by rewriting only the first start
            // bytes; the closing delimiter is still added when isLast, so the body stays
            // terminated.
            byte[] kept = out.toByteArray();
            out.reset();
            out.write(kept, 0, start);
            if (isLast) {
                byte[] end = ("--" + boundary + "--\r\n").getBytes();
                out.write(end, 0, end.length);
            }
        } finally {
            // The input stream is closed whether or not the copy succeeded.
            IoUtils3.closeQuietly(in);
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        outstream.write(out.toByteArray());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
