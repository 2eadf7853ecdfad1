/*
 * Settings that ImageCache reads when it is built and opened, with the directory named by
 * uniqueName under the chosen cache root. The size limit of 10,485,760 bytes is also the free
 * space the cache requires before it opens.
 */
package applock;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;

public class ImageCacheParams {
	  public File cacheDir;
	  public int maxSize = 10*1024*1024;//10M
	  public Bitmap.CompressFormat compressFormat = ImageCache.DEFAULT_COMPRESS_FORMAT;
	  public int quality = 70;
	  public boolean diskCacheEnabled = true;
	  public boolean initOnStart = false;
	  
	  public ImageCacheParams (Context ctx, String uniqueName){
		  cacheDir = ImageCache.getDiskCacheDir(ctx, uniqueName);  
		  Log.d("AdUpdateReceiver","Disk Cache Dir: "+ cacheDir.getPath());
      	 
	  }
}
