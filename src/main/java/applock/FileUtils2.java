/*
 * Copies files and streams to disk, deletes directory trees, and reaches the hidden
 * android.os.FileUtils permission calls through ReflectUtils. copyFile opens the source and hands
 * it to writeStreamToFile. writeStreamToFile owns only the output stream and deletes the
 * destination when writing fails, so a failed copy leaves no partial file.
 */
package applock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {

	/** 文件赋予访问权限 */
	public static int setPermissions(String file, int mode, int uid, int gid) {
		/* 通过反射调用 android.os.FileUtils */
		Object obj = ReflectUtils.invokeStaticMethod("android.os.FileUtils", "setPermissions", new Class[]{String.class, int.class, int.class, int.class}, file, mode, uid, gid);
		// -1 also covers reflection failure, because invokeStaticMethod then yields null.
		if (obj != null && obj instanceof Integer) {
			return (Integer) obj;
		}
		return -1;
	}

	/** 获取文件访问的权限 */
	public static int getPermissions(String file, int[] outpermissions) {
		/* 通过反射调用 android.os.FileUtils */
		Object obj = ReflectUtils.invokeStaticMethod("android.os.FileUtils", "getPermissions", new Class[]{String.class, int[].class}, file, outpermissions);
		if (obj != null && obj instanceof Integer) {
			return (Integer) obj;
		}
		return -1;
	}

	/** 复制文件 */
	public static boolean copyFile(File srcFile, File desFile) {
		// 是否成功复制
		boolean success = false;
		if (srcFile != null && srcFile.exists()) {
			InputStream fileReader = null;
			try {
				// 文件输入流
				fileReader = new FileInputStream(srcFile);
				// The input is closed here because writeStreamToFile does not close it.
				success = writeStreamToFile(fileReader, desFile);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return success;
	}

	/** 将输入流中的内容写入文件 */
	public static boolean writeStreamToFile(InputStream in, File desFile) {
		// 是否成功复制
		boolean success = false;
		OutputStream os = null;
		// A missing parent directory is created, and an existing destination is deleted first. A
		// destination with no parent makes getParentFile null; the exception is caught and false
		// is returned.
		try {
			// 如果对应的文件夹不存在, 则创建
			if (!desFile.getParentFile().exists()) {
				desFile.getParentFile().mkdirs();
			} else {
				// 如果文件已经存在, 则先删除
				if (desFile.exists()) {
					desFile.delete();
				}
			}
			os = new FileOutputStream(desFile);
			byte[] bb = new byte[4096];
			int count = -1;
			// Copies in 4 KB blocks until read returns -1.
			while ((count = in.read(bb)) >= 0) {
				os.write(bb, 0, count);
			}
			// 已经满足要求
			success = true;
		} catch (Exception e) {
			if (os != null) {
				try {
					os.flush();
				} catch (Exception e2) {
				}
				try {
					os.close();
				} catch (Exception e2) {
				}
			}
		} finally {
			if (os != null) {
				try {
					os.flush();
				} catch (Exception e2) {
					// A failed flush or close means the data may not have reached disk, so the
					// copy counts as failed.
					success = false;
				}
				try {
					os.close();
				} catch (Exception e2) {
					success = false;
				}
			}
		}
		// 不成功, 就要删掉对应的文件
		if (!success) {
			// Removes the partial or empty file left by a failed write.
			desFile.delete();
		}
		return success;
	}

	/** 递归删除文件夹  */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public static void deleteRecursively(String path) {
		File file = new File(path);
		if (file.exists()) {
			// 表明是一个文件夹
			if (file.isDirectory()) {
				// Children go first because File.delete fails on a non-empty directory. If
				// listFiles returns null, the final delete of the directory fails silently.
				File[] childs = file.listFiles();
				if (childs != null) {
					for (File child : childs) {
						if (child != null) {
							deleteRecursively(child.getAbsolutePath());
						}
					}
				}
			}
			// 删除该文件或文件夹
			file.delete();
		}
	}
}
