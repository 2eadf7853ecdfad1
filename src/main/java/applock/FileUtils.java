/*
 * Static helpers that check, create and delete files and directories, plus lookups of the app's
 * files directory. createFile builds on the others: it deletes a regular file sitting where the
 * parent directory should be, creates that directory, then creates the file. createFile and
 * makeDirectories are synchronized on the class, so concurrent callers of either run one at a
 * time.
 */
package applock;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {
	/**
	 * 文件根目录
	 */
	public static String getAppFilesDir() {
		// Prefers the application context and falls back to the other one AppContext holds;
		// getAppFilesDirOrDefault resolves it the same way.
		Context context = AppContext.getAppContext();
		if (context == null) {
			context = AppContext.getContext();
		}

		return context.getFilesDir().getAbsolutePath();
	}

	public static String getAppFilesDirOrDefault() {
		Context context = AppContext.getAppContext();
		if (context == null) {
			context = AppContext.getContext();
		}
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * check whether it is file path.
	 */
	public static boolean isFilePath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			return isFile(file);
		}

		return false;
	}

	/**
	 * check whether it is a file.
	 */
	public static boolean isFile(File file) {
		if (file != null && file.exists()) {
			return file.isFile();
		}

		return false;
	}

	public static boolean isDirectoryPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File directory = new File(path);
			return isDirectory(directory);
		}

		return false;
	}

	public static boolean isDirectory(File directory) {
		if (directory != null) {
			return directory.isDirectory();
		}

		return false;
	}

	/**
	 * create file.
	 */
	public static synchronized boolean createFile(File file) {
		boolean result = false;
		// Returns false when the file already exists as a regular file, so true means a new file
		// was made.
		if (file != null && !isFile(file)) {
			String directory = file.getParent();
			if (!isDirectoryPath(directory)) {
				// A regular file at the parent's path would block mkdirs, so it is deleted first.
				// Example: for a/b/c.png where a/b is a file, a/b is deleted, made as a directory,
				// then c.png is created.
				if (isFilePath(directory)) {
					deletePath(directory);
				}

				result = createDirectory(directory);
			} else {
				result = true;
			}

			if (result) {
				try {
					return file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	/**
	 * create directory.
	 */
	public static boolean createDirectory(String path) {
		File directory = new File(path);
		return makeDirectories(directory);
	}

	public static synchronized boolean makeDirectories(File file) {
		boolean result = false;
		// Returns false when the directory already exists, which is why createFile checks
		// isDirectoryPath before calling this.
		if (file != null && !isDirectory(file)) {
			result = file.mkdirs();
		}

		return result;
	}

	/**
	 * delete file.
	 */
	public static boolean deletePath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			return deleteFile(file);
		}

		return false;
	}

	public static boolean deleteFile(File file) {
		boolean result = false;
		// Only regular files are deleted; a directory or a missing path returns false.
		if (isFile(file)) {
			try {
				result = file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
