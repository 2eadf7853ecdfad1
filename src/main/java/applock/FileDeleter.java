package applock;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: stream copy, delete, asset extraction and the bundled timestamp of an asset.
 */
public final class FileDeleter {

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int count;
        while ((count = in.read(buffer)) >= 0) {
            out.write(buffer, 0, count);
            total += count;
        }
        out.flush();
        return total;
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copy(in, out);
    }

    public static void delete(File file) {
        FileUtils2.deleteRecursively(file.getAbsolutePath());
    }

    /**
     * Deletes the directory and everything under it; a missing directory is not an error.
     */
    public static void deleteDirectory(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }
        delete(dir);
        if (dir.exists()) {
            throw new IOException("Unable to delete directory " + dir);
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else if (file.exists() && !file.delete()) {
            throw new IOException("Unable to delete file: " + file);
        }
    }

    public static boolean extract(Context context, String assetFile, File dest, boolean checkMd5) {
        return AssetUtils.extractAsset(context, assetFile, dest.getParent(), dest.getName(), checkMd5, null, null);
    }

    /**
     * The timestamp bundled with the asset (name + ".timestamp", in seconds), 0 when there is none.
     */
    public static long getStoredTime(Context context, String name) {
        return ConfigFileLoader.getAssetTimestamp(context, name);
    }
}
