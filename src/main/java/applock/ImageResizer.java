/*
 * Turns an ImageRequest into icon and cover drawables, trying the shared disk cache first and
 * otherwise downloading, scaling and storing each image. loadImage hands the work to an
 * ImageLoadTask, which calls processRequest off the main thread and posts the outcome to the given
 * Handler. setImageSize and setImageCache must run before loading, since the sizes start at 0 and
 * imageCache starts null.
 */
package applock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.torsavio.xlocker.R;

import java.util.concurrent.Executors;

public class ImageResizer {
	protected ImageCache imageCache;
	private int iconWidth;
    private int iconHeight;
	private int imageWidth;
	private int imageHeight;
	int busyState= 0;
	protected Context context;
	protected Resources resources;
	
	public ImageResizer(Context ctx)
	{

		 resources = ctx.getResources();
		 context=ctx;
	}
	
	public ImageResizer(Context ctx, int w, int h)
	{
		this(ctx);
		setImageSize(w,h);
	}
	
	public void setImageSize(int w, int h)
	{
		this.imageWidth= w;
		this.imageHeight= h;

		// The icon is always a square sized by the dimension resource, whatever w and h are.
		this.iconWidth= this.iconHeight=
				context.getResources().getDimensionPixelSize(R.dimen.app_icon_img_size);
	}
	public void setImageCache(ImageCacheParams param)
	{

        imageCache =ImageCache.getInstance(param);
     
    }
	
	public void  loadImage(ImageRequest req, Handler result)
	{

		ImageLoadTask task= new ImageLoadTask( this,req,result);
		// Each call creates a new cached thread pool for its one task.
		task.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
	
				
	}
	
	/**
	 * A cache hit is wrapped without rescaling. A miss is downloaded, scaled to width × height and
	 * written back under the URL.
	 */
	private BitmapDrawable loadBitmap(String key, int width, int height)
	{
		final String imageKey =key;
		BitmapDrawable drawable= null;

	        Bitmap bitmap = imageCache.getBitmapFromDiskCache(imageKey);
	        if (bitmap == null) {

	        drawable =decodeSampledBitmap(resources, imageKey,
	                    width, height);
	        if(drawable != null)
	        	imageCache.addBitmapToCache(imageKey, drawable);
	      
	        }else{
	        	 drawable = new BitmapDrawable(resources, bitmap);
	        }
		return drawable;
	}
	
	public static BitmapDrawable decodeSampledBitmap(Resources res, String url,
	        int reqWidth, int reqHeight) {
		BitmapDrawable drawable=null;
		Bitmap bmp = ImageDownloader.downloadBitmap(url, reqWidth,reqHeight);
		if(bmp!= null){
			bmp = BitmapScaler.scale(bmp, reqWidth, reqHeight);
			
			if(bmp!= null)
				drawable= new BitmapDrawable(res, bmp);
		}
	    return drawable;
	}
	
	/**
	 * Returns null unless the cover loads; a missing icon still gives a result with a null icon.
	 * Both images load one after the other on the calling thread.
	 */
	public ImageResult processRequest(ImageRequest req)
	{
		ImageResult res= null;		
		
		 final String imageIconKey  = req.iconUrl;
		 final String imageCoverKey = req.coverUrl;
		 BitmapDrawable iconDrawable = null;
		 BitmapDrawable coverDrawable = null;
		 if(imageIconKey != null)
			 iconDrawable = loadBitmap(req.iconUrl, iconWidth,iconHeight);
		 if(imageCoverKey!= null)
			 coverDrawable = loadBitmap(req.coverUrl, imageWidth,imageHeight);		

		 if(coverDrawable != null)
		 {
			 res= new ImageResult(req, iconDrawable,coverDrawable);
				
		 }
				
		return res;
	}
	
}
