/*
 * Extracts a zip stream into a directory, keeping every written entry inside it and never
 * overwriting existing files.
 */
package applock;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/** 解压zip(会进行关闭输入输出流) */
	public static void unzip(InputStream is, File dstFile) throws IOException {
		ZipInputStream zis = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			// 解压读取文件输入流
			zis = new ZipInputStream(new BufferedInputStream(is));
			String basePath = dstFile.getCanonicalPath();
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				String name = entry.getName();
				// 防止插入../ 构造目录穿越
				if (name.contains("../")) {
					continue;
				}
				File file = new File(dstFile, entry.getName());
				String filePath = file.getCanonicalPath();
				// The canonical path must equal the base or start with the base plus a separator.
				// With base /data/x, entry a/b.txt gives /data/x/a/b.txt and passes. A path
				// resolving to /data/xy/f fails, because the separator is appended before the
				// prefix test.
				if (!filePath.equals(basePath) && !filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					if (!file.exists()) {
						file.mkdirs();
					}
					continue;
				} else if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				} else {
					// Existing files are skipped, not overwritten.
					continue;
				}
				int len;
				byte[] bb = new byte[2048];
				fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos, bb.length);
				while ((len = zis.read(bb, 0, bb.length)) != -1) {
					bos.write(bb, 0, len);
				}
				bos.flush();
				bos.close();
				// Nulling after close keeps the finally block from closing this entry's streams a
				// second time.
				bos = null;
				fos = null;
			}
		} finally {
			IoUtils3.closeQuietly(bos);
			IoUtils3.closeQuietly(zis);
			IoUtils3.closeQuietly(fos);
		}
	}
}
