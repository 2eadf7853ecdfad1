/*
 * Opens a named config file, preferring the copy in app-private storage over the bundled asset
 * when the private copy's timestamp is at least as new. Each copy's timestamp is read from a
 * sibling file with ".timestamp" appended, whose first line holds a decimal long. A missing or
 * unreadable timestamp counts as 0. The caller must close the returned stream, which is null when
 * neither copy can be opened.
 */
package applock;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class ConfigFileLoader {

    public static InputStream openConfigStream(Context context, String fileName) {
        InputStream stream = null;

        try {
            long timeFile = getFileTimestamp(context, fileName);
            long timeAsset = getAssetTimestamp(context, fileName);

            // With no timestamp files at all, both values are 0 and the private file is tried
            // first. If that file is missing, the exception leaves the stream null and the asset
            // is used instead.
            if (timeFile >= timeAsset) {
                stream = context.openFileInput(fileName);
            }  // end if file newer than asset
        }   // end try file
        catch (Exception e) {} // end catch file

        // Also reached when the asset timestamp is newer, so a bundled update wins over an older
        // saved file.
        if (stream == null) {
            try {
                stream = context.getAssets().open(fileName);
            }
            catch(Exception e) {}
        }   // end if

        return stream;
    }

    public static long getFileTimestamp(Context context, String fileName) {
        fileName += ".timestamp";
        FileInputStream is = null;
        try {
            is = context.openFileInput(fileName);
        }
        catch (Exception e) {} // end catch file
        return (is != null) ? readTimestamp(is):0;
    }

    public static long readTimestamp(InputStream isIn) {
        DataInputStream dis = null;
        InputStream is = isIn;
        try {
            dis = new DataInputStream(is);
            // A null line or text that is not a number ends up in the catch and yields 0.
            String str = dis.readLine();
            long stamp = Long.parseLong(str);
            return stamp;
        }
        catch (Exception e) {
            return 0;
        }
        finally {
            // Closes the stream it was given, so callers must not use it again after this returns.
            try {
                if (dis != null) {
                    dis.close();
                    dis = null;
                }
 
                if (is != null) {
                    is.close();
                    is = null;
                }
            }
            catch (Exception e) {}
        }
    }

    public static long getAssetTimestamp(Context context, String fileName) {
        fileName += ".timestamp";
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);
        }
        catch (Exception e) {}
        return (stream != null) ? readTimestamp(stream) : 0;
    }
}
