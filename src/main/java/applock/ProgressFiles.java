/*
 * Stores download bookkeeping as single 8-byte longs in side files beside a target path: bytes
 * written in path.cfg and expected length in path.totle, with partial data in path.bak. Reads
 * return 0 when the path is null or empty, the file is missing, or reading fails; write errors are
 * printed and dropped. deleteAll removes the side files, the target and the .bak file, while
 * deleteProgressFiles removes just the two side files.
 */
package applock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ProgressFiles {

	public static void saveProgress(String path, long progress) {
		if (isValidPath(path)) {
			String cfgFilePath = path;
			// The suffix is added only when absent, so "a.apk" and "a.apk.cfg" name the same file.
			if (!path.endsWith(".cfg")) {
				cfgFilePath = path + ".cfg";
			}
			writeLong(cfgFilePath, progress);
		}

	}

	public static long loadProgress(String path) {
		if (isValidPath(path)) {
			String cfgFilePath = path;
			if (!path.endsWith(".cfg")) {
				cfgFilePath = path + ".cfg";
			}
			return readLong(cfgFilePath);
		}
		return 0;
	}

	public static void saveTotal(String path, long total) {
		if (isValidPath(path)) {
			String fTotalPath = path;
			if (!path.endsWith(".totle")) {
				fTotalPath = path + ".totle";
			}
			writeLong(fTotalPath, total);
		}
	}

	public static long loadTotal(String path) {
		if (isValidPath(path)) {
			String fTotalPath = path;
			if (!path.endsWith(".totle")) {
				fTotalPath = path + ".totle";
			}
			return readLong(fTotalPath);
		}
		return 0;
	}

	private static long readLong(String path) {
		long result = 0;
		if (isValidPath(path)) {
			File file = new File(path);
			if (file.exists()) {
				RandomAccessFile raf = null;
				try {
					raf = new RandomAccessFile(file, "rws");
					raf.seek(0);
					// Reads the first 8 bytes big-endian; a shorter file throws EOFException,
					// which is caught, leaving 0.
					result = raf.readLong();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (raf != null) {
						try {
							raf.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return result;
	}

	private static void writeLong(String path, long len) {
		if (isValidPath(path)) {
			File fcfg = new File(path);
			RandomAccessFile raf = null;
			try {
				if (!fcfg.exists()) {
					fcfg.createNewFile();
				}
				raf = new RandomAccessFile(fcfg, "rws");
				// Overwrites the first 8 bytes without truncating, and "rws" syncs the write to
				// storage.
				raf.seek(0);
				raf.writeLong(len);
				raf.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	public static boolean isValidPath(String path) {
		return !(path == null || "".equals(path));
	}

	public static void deleteAll(String path) {
		deleteProgressFiles(path);
		deleteFile(path);
		deleteFile(path + ".bak");
	}

	public static void deleteProgressFiles(String path) {
		deleteFile(path + ".cfg");
		deleteFile(path + ".totle");
	}

	/**
	 * A failed delete is ignored.
	 */
	private static void deleteFile(String path) {
		if (isValidPath(path)) {
			try {
				File f = new File(path);
				if (f.exists()) {
					f.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
