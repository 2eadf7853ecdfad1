package applock;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Map;

/**
 * URI and columns of the capture_picture table served by AppLockContentProvider.
 */
public class CapturePictureContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.torsavio.xlocker.applock.single/capture_picture");

    private static final String[] COLUMNS = {
            BaseColumns._ID, "package", "timestamp", "path", "new", "status", "label", "reserve"
    };

    private static HashMap projectionMap;

    /**
     * Each column maps to itself, so a projection may name only the table's columns.
     */
    public static synchronized Map getProjectionMap() {
        if (projectionMap == null) {
            projectionMap = new HashMap();
            for (int i = 0; i < COLUMNS.length; i++) {
                projectionMap.put(COLUMNS[i], COLUMNS[i]);
            }
        }
        return projectionMap;
    }
}
