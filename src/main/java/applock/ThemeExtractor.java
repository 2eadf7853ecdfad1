package applock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Unpacks a downloaded theme zip into the theme directory.
 */
public class ThemeExtractor {

    /** 解压主题包，失败返回false */
    public static boolean extract(String zipPath, File destDir) {
        try {
            ZipUtils.unzip(new FileInputStream(zipPath), destDir);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
