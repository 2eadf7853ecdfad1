/*
 * Selects files that share the current file's suffix but are not the current file, for
 * deleteOldVersions to delete.
 */
package applock;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

class StaleFileFilter implements FileFilter {
    final ImageLoadTask2 load;
    final String extension;
    final String currentFileName;

    StaleFileFilter(ImageLoadTask2 imageloadtask, String fileExtension, String fileName) {
        load = imageloadtask;
        extension = fileExtension;
        currentFileName = fileName;
    }

    @Override
    public boolean accept(File file) {
        boolean valid;
        String fileName = file.getName();
        // A null or empty suffix matches nothing. Example: with suffix skin.png and current file
        // abc_skin.png, old_skin.png is accepted, while ABC_skin.png is kept because names compare
        // ignoring case.
        if (TextUtils.isEmpty(extension) || !fileName.endsWith(extension)) {
            valid = false;
        } else {            //后缀相同但不是当前文件,则视为过期
            valid = !fileName.equalsIgnoreCase(currentFileName);
        }
        return valid;
    }
}
