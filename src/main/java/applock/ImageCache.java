/*
 * Keeps downloaded ad images as compressed bitmaps in a DiskLruCache, keyed by the MD5 hex of
 * their URL and shared through one process-wide instance. Every access to the cache holds
 * diskCacheLock. Reads wait until initDiskCache has run, which happens at construction only when
 * initOnStart is set, so initDiskCache must be called before the first read can return.
 * addBitmapToCache writes only when no entry exists, getBitmapFromDiskCache decodes directly from
 * the entry's file, and clearCache deletes the cache and reopens it. Static helpers choose the
 * cache directory and measure free space across API levels.
 */
package applock;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.jakewharton.disklrucache.DiskLruCache;

public class ImageCache {
    
    /**
     * PNG is lossless, so the quality value in the params does not change its output.
     */
    static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT =Bitmap.CompressFormat.PNG;
	private ImageCacheParams params;
	private DiskLruCache diskCache;
	/**
	 * Monitor for every read and write of diskCache and initializing; getBitmapFromDiskCache also
	 * waits on it.
	 */
	private final Object diskCacheLock = new Object();
    /**
     * Starts true, so getBitmapFromDiskCache blocks until initDiskCache has run at least once.
     * clearCache sets it back to true while it resets an open cache.
     */
    private boolean initializing = true;
	
	private static ImageCache instance = null;
	
	/**
	 * Returns the single shared cache, created from the params of the first call. Params passed in
	 * later calls are ignored, so every caller shares the first caller's directory and size.
	 */
	public static synchronized ImageCache getInstance(ImageCacheParams param)
	{
	  
		if(instance== null)
			instance = new ImageCache(param);
		return instance;
	}
	
	
	private ImageCache(ImageCacheParams param){
		
		setParams(param);
	}
	
	private void setParams(ImageCacheParams param)
	{
		params = param;
		if(params.initOnStart)
			initDiskCache();
	}
	
	public void initDiskCache() {
        // Set up disk cache
        synchronized (diskCacheLock) {
            // Opens a cache only when there is none or the current one is closed, so repeated
            // calls reuse an open cache.
            if (diskCache == null || diskCache.isClosed()) {
                File diskCacheDir = params.cacheDir;
                if (params.diskCacheEnabled && diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        diskCacheDir.mkdirs();
                    }
                    // The cache is opened only when free space exceeds maxSize. For example, with
                    // the 10 MB default and 8 MB free, diskCache stays null and later reads and
                    // writes skip the disk.
                    if (getUsableSpace(diskCacheDir) > params.maxSize) {
                        try {
                            // Uses app version 1 and one value per entry; value index 0 holds the
                            // compressed bitmap bytes.
                            diskCache = DiskLruCache.open(diskCacheDir, 1, 1, params.maxSize);
                           
                        } catch (IOException e) {
                            // A failed open clears cacheDir, so later initDiskCache calls skip
                            // opening.
                            params.cacheDir = null;
                            Log.e("ImageCache", "initDiskCache - " + e);
                        }
                    }
                }
            }
            // Runs even when opening failed or was skipped, so waiting readers wake up and then
            // find diskCache null.
            initializing = false;
            diskCacheLock.notifyAll();
        }
    }
   
	/**
	 * Stores a bitmap under the hashed key. A null key, a null value or a missing cache makes the
	 * call do nothing.
	 */
	public void addBitmapToCache(String key, BitmapDrawable value) {
      
        if (key == null || value == null) {
            return;
        }

        
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                OutputStream out = null;
                try {
                	String diskkey = hashKeyForDisk(key);
            
                	DiskLruCache.Snapshot snapshot = diskCache.get(diskkey);
                	// An existing entry is never overwritten, so a new image under the same URL
                	// keeps the bytes stored first.
                	if (snapshot != null) {
                		snapshot.getInputStream(0).close(); 
                    } else {
                    	// DiskLruCache returns a null editor while another edit of this key is in
                    	// progress, and then nothing is written.
                    	DiskLruCache.Editor editor = diskCache.edit(diskkey);
                        if (editor != null) {
                            boolean committed = false;
                            try {
                                out = editor.newOutputStream(0);
                                value.getBitmap().compress(
                                		params.compressFormat, params.quality, out);
                              
                                editor.commit();
                                committed = true;
                                out.close();
                            } finally {
                                // If compress or commit throws, the edit is aborted so no
                                // half-written entry remains.
                                if (!committed) {
                                    editor.abort();
                                }
                            }
                     
                        }
          
                    }
                	
                } catch (IOException e) {
                    Log.e("ImageCache", "addBitmapToCache - " + e);
                } catch (Exception e) {
                    Log.e("ImageCache", "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {}
                }
            }
        }
    }
	
	/**
	 * Returns the bitmap stored for the URL, or null when it is absent or cannot be read, or when
	 * no cache could be opened. Blocks until initialization has finished.
	 */
	public Bitmap getBitmapFromDiskCache(String data) {
        final String key = hashKeyForDisk(data);
        
        Bitmap bitmap = null;
        synchronized (diskCacheLock) {
            // Wait until the disk cache has been initialized
            while (initializing) {
                try {
                    // The loop checks the flag again after each wake-up. An interrupt is swallowed
                    // and the thread goes back to waiting.
                    diskCacheLock.wait();
                } catch (InterruptedException e) {}
            }
            
            if (diskCache != null) {
            	InputStream inputStream =null;
            	try {
                	DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        inputStream = snapshot.getInputStream(0);
                  
                        if (inputStream != null) {
                            // Decodes straight from the entry file's descriptor. This requires the
                            // snapshot stream to be a FileInputStream, otherwise the cast throws.
                            FileDescriptor fd = ((FileInputStream) inputStream).getFD();

                  
                            bitmap = BitmapFactory.decodeFileDescriptor(fd);
                  
                        }
                    }
                } catch (IOException e) {
                    Log.e("ImageCache", "getBitmapFromDiskCache - " + e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {}
                }
                
            }
            return bitmap;
            
        }
    }
	
	/**
	 * Deletes all entries and reopens an empty cache in the same directory. Does nothing when no
	 * cache is open.
	 */
	public void clearCache() {
      
        synchronized (diskCacheLock) {
        	if (diskCache != null && !diskCache.isClosed()) {
        	   // The lock is held for the whole reset, and initDiskCache below sets the flag back
        	   // to false and notifies waiters before the lock is released.
        	   initializing = true; 
                try {
                    
                	diskCache.delete();
                    Log.d("ImageCache", "Disk cache cleared");
                } catch (IOException e) {
                    Log.e("ImageCache", "clearCache - " + e);
                }
                // Nulling diskCache makes initDiskCache open a fresh cache.
                diskCache = null;
                initDiskCache();
            }
        	
        }
    }
	/**
     * Flushes the disk cache associated with this ImageCache object. Note
     * that this includes disk access so this should not be executed on the
     * main/UI thread.
     */
    public void flushCache() {
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                	diskCache.flush();
                    Log.d("ImageCache", "Disk cache flushed");
                } catch (IOException e) {
                    Log.e("ImageCache", "flush - " + e);
                }
            }
        }
    }

    /**
     * Closes the disk cache associated with this ImageCache object. Note
     * that this includes disk access so this should not be executed on the
     * main/UI thread.
     */
    public void closeCache() {
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        // diskCache is set to null only after a successful close, so a later
                        // initDiskCache reopens it.
                        diskCache = null;
                        Log.d("ImageCache", "Disk cache closed");
                    }
                } catch (IOException e) {
                    Log.e("ImageCache", "close - " + e);
                }
            }
        }
    }
    
    /**
     * Uses the external cache dir when media is mounted or storage is built in; otherwise uses the
     * internal one. For example, removable storage that is unmounted falls back to the context's
     * cache dir.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isExternalStorageRemovable() ? getExternalCacheDir(context).getPath() : context
                .getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }
    
    /**
     * Produces a 32-character lowercase hex name, two characters for each of the 16 digest bytes.
     * If MD5 is unavailable it falls back to the decimal String hashCode. getBytes uses the
     * platform charset.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest =MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }
    
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255. For example, byte -1 gives "ff",
            // and byte 10 gives "a", which is padded to "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
    
    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        // Before API 9, external storage is treated as removable.
        if (ApiLevel.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache dir
     */
    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {
        if (ApiLevel.hasFroyo()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Check how much usable space is available at a given path.
     *
     * @param path The path to check
     * @return The space available in bytes
     */
    @TargetApi(9)
    public static long getUsableSpace(File path) {
        // Before API 9, free space is block size times available blocks, widened to long. For
        // example, 4096 × 1,000,000 blocks = 4,096,000,000 bytes, which would overflow an int.
        if (ApiLevel.hasGingerbread()) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }
    
}
