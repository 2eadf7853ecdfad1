package applock;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts names ending in the current file's suffix, except the current file itself, compared
 * ignoring case. A null or empty suffix accepts nothing, so nothing is deleted.
 */
class StaleFileFilter implements FileFilter {
    final ImageLoadTask2 load;
    final String paramFinalExtension;
    final String paramFinalcurrentFileName;

    StaleFileFilter(ImageLoadTask2 imageloadtask, String finalExtension, String FinalcurrentFileName) {
        load = imageloadtask;
        paramFinalExtension = finalExtension;
        paramFinalcurrentFileName = FinalcurrentFileName;
    }

    @Override
    public boolean accept(File file) {
        boolean valid;
        String fileName = file.getName();
        if (TextUtils.isEmpty(paramFinalExtension) || !fileName.endsWith(paramFinalExtension)) {
            valid = false;
        } else {            //后缀相同但不是当前文件,则视为过期
            valid = !fileName.equalsIgnoreCase(paramFinalcurrentFileName);
        }
        return valid;
    }
}
