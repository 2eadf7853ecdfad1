package applock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the body of a skin image URL with a plain HTTP GET.
 */
public class RemoteImageSource {

    /**
     * Returns null on a non-200 status or an error; the caller closes the stream.
     */
    public static InputStream openStream(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                return conn.getInputStream();
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
