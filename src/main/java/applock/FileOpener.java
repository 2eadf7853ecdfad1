/*
 * Opens a named config file as a stream, preferring the app's private file when its timestamp is
 * at least as new as the plugin context's bundled asset, and otherwise falling back to that asset;
 * returns null when neither opens.
 */
package applock;

import android.content.Context;

import java.io.InputStream;

public class FileOpener {
    private static final String TAG = FileOpener.class.getSimpleName();

    public static InputStream openFile(String fileName) {
        InputStream stream = null;

        Context pluginContext = AppContext.getContext();
        Context appContext = AppContext.getAppContext();
        if (ConfigFileLoader.getFileTimestamp(appContext, fileName) >= ConfigFileLoader.getAssetTimestamp(pluginContext, fileName)) {
            // An open failure leaves stream null, which triggers the asset fallback below.
            try {
                stream = appContext.openFileInput(fileName);
            } catch (Exception error) {
            }
        }

        if (stream == null) {
            try {
                stream = pluginContext.getAssets().open(fileName);
            } catch (Exception error) {
            }
        }

        return stream;
    }
}
