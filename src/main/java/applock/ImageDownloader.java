/*
 * Network helpers: queries on the active connection's state and type, and a blocking HTTP GET that
 * buffers the whole response and decodes it into a Bitmap. downloadBitmap runs on the calling
 * thread; in this code it is reached from ImageLoadTask's background work through ImageResizer.
 */
package applock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloader {   
    public static boolean isOnline(Context context) {
 	   ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
		   NetworkInfo info = mgr.getActiveNetworkInfo();
		   // No active network, given as null info, counts as offline.
		   return (info != null && info.isConnected());
    }
   
   public static boolean isOnLte(Context context) {
		  
 	   ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
		   NetworkInfo info = mgr.getActiveNetworkInfo();
		   // True only for an LTE mobile network. Wi-Fi and other mobile subtypes give false, and
		   // the connected state is not checked.
		   boolean result = (info != null 
				   && info.getType() == ConnectivityManager.TYPE_MOBILE 
 				   && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE);	   
		   return result;
	 }

	 public static boolean isWifi(Context context) {
		   ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
		   NetworkInfo info = mgr.getActiveNetworkInfo();
		   // Checks only the network type, not whether it is connected.
		   return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
	   }	 
   
   /**
    * Returns the decoded bitmap, or null on a non-200 status, a bad URL, an I/O error or bytes
    * that cannot be decoded. Sizing is left to the caller, which scales the result.
    */
   public static Bitmap downloadBitmap(String imgUrl, int reqWidth, int reqHeight)
   { 		
		HttpURLConnection conn = null;
		BufferedInputStream bis= null;
		ByteArrayOutputStream byteBuf= new ByteArrayOutputStream();
		Bitmap bmp= null;
		
		try{
				conn = (HttpURLConnection)(new URL(imgUrl).openConnection());
				conn.setDoInput(true);
				// The 5,000 ms limit covers only connecting; reads use the connection's default
				// timeout.
				conn.setConnectTimeout(5*1000);
				conn.setRequestMethod("GET");
				conn.connect();
				
				int ret = conn.getResponseCode();
				InputStream is=null;
				int n= 0;
				byte[] chunk = new byte[1024];
				byte[] buf;
				if(ret == 200){				
					
					is=conn.getInputStream();

					// Copies 1 KB chunks until read returns -1, so the full image is in memory
					// before decoding.
					while(true){						
						n= is.read(chunk);
						if(n ==-1)
							break;						
						byteBuf.write(chunk,0,n);
					}
					
					buf= byteBuf.toByteArray();
					
					bmp = BitmapFactory.decodeByteArray(buf,0, buf.length);
					
				}				
    	
			 
     }catch (final MalformedURLException e) {
    	 Log.d("AdUpdateReceiver", "IMGUrl MalformedURLException " + e.toString());
		} catch (IOException e) {

			Log.d("AdUpdateReceiver", "IMG IO " + e.getMessage());

		}finally {
			
			if(conn!=null) conn.disconnect(); conn=null;
			
			if(bis!=null )
				try{bis.close();}catch(IOException e){};
				
		}
		
		return bmp;
		
	}
}
