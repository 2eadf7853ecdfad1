package applock;

import java.io.File;

/**
 * Decides when a cached skin image is old enough to be downloaded again.
 */
public class StaleChecker {

    /** 缓存图片保留7天 */
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    public static boolean isOutdated(String filePath) {
        File file = new File(filePath);
        return file.exists() && System.currentTimeMillis() - file.lastModified() > MAX_AGE;
    }
}
