/*
 * Stores a face feature vector of 512 floats as a fixed 2048-byte file in app-private storage,
 * guarded by an MD5 hex digest kept in shared preferences. saveFaceFeature writes the bytes and
 * then the digest. loadFaceFeature reads the bytes back and returns them only when their digest
 * matches the stored one, so a changed file or a lost digest reads as no feature.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/*
 * 管理人脸特征文件
 */
public class FaceFeatureStore
{
   private static final String FEATURE_FILE_NAME = "face_feature.dat";
   private static final int BUFFER_SIZE = 2048;
   private static final String KEY_FACE_FEATURE_MD5 = "key_face_feature_md5";
   
	public static boolean hasFaceFeature() {
		// Checks only that the file exists, not that it passes the digest check.
		return AppContext.getContext().getFileStreamPath(FEATURE_FILE_NAME).exists();
	}
	
//	读取人脸特征数据，MD5校验失败时返回null
	public static float[] loadFaceFeature() {
		final Context context = AppContext.getContext();
		final File fileStreamPath = context.getFileStreamPath(FEATURE_FILE_NAME);
		float[] storedFeatureList = null;
	    RandomAccessFile randomAccessFile = null;
	    FileChannel channel = null;
	    
	    try {
	    	randomAccessFile = new RandomAccessFile(fileStreamPath, "r");
	        channel = randomAccessFile.getChannel();
	        // 2048 bytes hold 512 floats of 4 bytes each. A shorter file leaves the rest of the
	        // buffer zero, and that zero tail is included in the digest compared.
	        final ByteBuffer allocate = ByteBuffer.allocate(2048);
	        channel.read(allocate);
	        ((Buffer) allocate).rewind();
	        // Hashes the whole backing array, the same span that saveFaceFeature hashed.
	        if (validateFeature(allocate.array())) {
	            storedFeatureList = new float[512];
	            allocate.asFloatBuffer().get(storedFeatureList);
	        } else {
	        	storedFeatureList = null;
	        }
	     } catch (IOException ex2) {
	    	 // Also covers a missing file, since opening it in read mode throws
	    	 // FileNotFoundException.
	    	 return null;
	     } finally {
	    	 IoUtils3.closeQuietly(channel);
	     }
	    return storedFeatureList;
	}
	
//	保存人脸特征数据，并记录其MD5
	public static boolean saveFaceFeature(float[] faceFeatureList) {
		final Context context = AppContext.getContext();
		ByteBuffer arrayBuffer = ByteBuffer.allocate(BUFFER_SIZE);
		// The float view writes without moving the byte buffer's position, so the write below
		// sends all 2048 bytes. Fewer than 512 floats leave zeros; more than 512 make put throw
		// BufferOverflowException, which is not caught here.
		arrayBuffer.asFloatBuffer().put(faceFeatureList);
		File fileStreamPath = context.getFileStreamPath(FEATURE_FILE_NAME);
		RandomAccessFile randomAccessFile = null;
		FileChannel channel = null;
		try {
			randomAccessFile = new RandomAccessFile(fileStreamPath, "rw");
			channel = randomAccessFile.getChannel();
			channel.write(arrayBuffer);
			((Buffer) arrayBuffer).rewind();
			// The file stays written even if storing the digest fails, and loadFaceFeature then
			// rejects it.
			return storeFeatureHash(arrayBuffer.array());
		} catch (IOException e) {
			return false;
		} finally {
			IoUtils3.closeQuietly(channel);
		}
	}
	
	private static boolean validateFeature(byte[] feature) {
		if (feature != null && feature.length > 0) {
			String featureHash = loadFeatureHash();
			String hashString = CryptoUtils2.md5Hex(feature);
			// An empty or absent stored digest never validates, and hex case is ignored.
			if (!TextUtils.isEmpty(featureHash) && featureHash.equalsIgnoreCase(hashString)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	private static boolean storeFeatureHash(byte[] feature) {
		if (feature != null && feature.length > 0) {
			final SharedPreferences prefs = PrefsProvider2.getPrefs(AppContext.getContext());
			final String hashString = CryptoUtils2.md5Hex(feature);
			if (prefs != null && !TextUtils.isEmpty(hashString)) {
				return prefs.edit().putString(KEY_FACE_FEATURE_MD5, hashString).commit();
			} else {
				return false;
			}
		}
		return false;
	}

	private static String loadFeatureHash() {
		final SharedPreferences prefs = PrefsProvider2.getPrefs(AppContext.getContext());
		if (prefs != null) {
			return prefs.getString(KEY_FACE_FEATURE_MD5, null);
		} else {
			return null;
		}
	}
}
