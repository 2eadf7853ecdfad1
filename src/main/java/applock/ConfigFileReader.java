package applock;

import java.io.InputStream;

/**
 * Reads a config file as text: the internal copy when it is at least as new as the bundled asset,
 * else the asset (see ConfigFileLoader). Returns null when neither can be read.
 */
public final class ConfigFileReader {

    public static String readConfig(String fileName) {
        InputStream stream = null;
        try {
            stream = ConfigFileLoader.openConfigStream(AppContext.getContext(), fileName);
            return stream != null ? IoUtils3.readStreamToString(stream) : null;
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils3.closeQuietly(stream);
        }
    }
}
