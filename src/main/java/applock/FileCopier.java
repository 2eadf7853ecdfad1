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
            if (StoragePaths.isFile(destFile)) {
                StoragePaths.deleteFile(destFile);
            }
            StoragePaths.createFile(destFile);
            InputStream in = context.getAssets().open("def_theme/" + destFile.getName());
            writeStreamToFile(in, destFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeStreamToFile(InputStream input, String destFilePath) {
        if (null != input) {
            File destFile = new File(destFilePath);
            FileOutputStream output = null;
            try {
                if (!StoragePaths.isFile(destFile)) {
                    StoragePaths.createFile(destFile);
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
                IoUtils.closeQuietly(output);
                IoUtils.closeQuietly(input);
            }
        }
    }
}
