/*
 * Stores a red point Properties set to red_point.conf, the file loadProperties reads, and runs
 * when the manager posts it to the daemon handler. Mode 0 (MODE_PRIVATE) replaces the file's
 * previous contents.
 */
package applock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

class RedPointSaveTask implements Runnable {
    final RedPointManager owner;
    final Properties p;
    final String tag;

    RedPointSaveTask(final RedPointManager manager, Properties props,
            String saveSource) {
        owner = manager;
        p = props;
        tag = saveSource;
    }

    @Override
    public void run() {
        FileOutputStream outputStream = null;
        try {
            outputStream = AppContext.getContext().openFileOutput(
                    "red_point.conf", 0);
            // The header comment holds the current time in milliseconds and the source tag; I/O
            // errors are dropped silently.
            p.store(outputStream, System.currentTimeMillis() + " -> " + tag);
        } catch (IOException e) {
        } finally {
            IoUtils3.closeQuietly(outputStream);
        }
    }

}
