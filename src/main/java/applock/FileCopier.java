/*
 * Restores a bundled default theme file. copyDefaultTheme deletes any file already at the
 * destination, creates it again, and streams the same-named asset from the def_theme asset folder
 * into it. Errors are printed, not thrown, so a failed open can leave an empty file.
 */
package applock;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopier {

    public static void copyDefaultTheme(Context context, String destFilePath) {
        try {
            File destFile = new File(destFilePath);
            if (FileUtils.isFile(destFile)) {
                FileUtils.deleteFile(destFile);
            }
            FileUtils.createFile(destFile);
            // The asset name comes from the destination's file name: a destination ending in x.zip
            // reads the asset def_theme/x.zip.
            InputStream in = context.getAssets().open("def_theme/" + destFile.getName());
            writeStreamToFile(in, destFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns no more bytes. Both streams are closed in
     * finally, even when the copy fails. A null input does nothing.
     */
    private static void writeStreamToFile(InputStream input, String destFilePath) {
        if (null != input) {
            File destFile = new File(destFilePath);
            FileOutputStream output = null;
            try {
                if (!FileUtils.isFile(destFile)) {
                    FileUtils.createFile(destFile);
                }
                output = new FileOutputStream(destFile);
                byte[] buf = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils3.closeQuietly(output);
                IoUtils3.closeQuietly(input);
            }
        }
    }
}
