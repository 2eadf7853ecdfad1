/*
 * Lists only directory entries whose name is "cpu" followed by one or more digits, so "cpu0"
 * passes but "cpufreq" does not.
 */
package applock;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * FilenameFilter for CPU entries such as cpu0.
 */
final class CpuDirFilter implements FilenameFilter {

    @Override
    public boolean accept(File file, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return Pattern.matches("cpu\\d+", name);
    }
}
