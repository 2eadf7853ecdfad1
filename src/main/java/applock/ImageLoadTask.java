/*
 * Runs one image request off the main thread and reports to a Handler. The background step calls
 * the owning ImageResizer's processRequest only when a network is connected. The post step sends
 * message 1 with the ImageResult, or message 0 when there is no result. The owner's busyState is 1
 * while work runs and returns to 0 on delivery.
 */
package applock;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

class ImageLoadTask extends AsyncTask {
	final ImageResizer owner;
	ImageRequest request;
	private Handler handler;
	public ImageLoadTask(ImageResizer owner, ImageRequest req, Handler result)
	{
		this.owner= owner;
		request= req;
		handler = result;
	}
	
	protected ImageResult processInBackground(Void... params){
		ImageResult res = null;
		
		owner.busyState=1;
		if(ImageDownloader.isOnline(owner.context))
			res= owner.processRequest(request);
		
		
		return res;
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		deliverResult((ImageResult) result);
	}
	
	protected void  deliverResult(ImageResult res)
	{
		
		owner.busyState=0;
		Message msg;
		if(res!=null){//success
			msg = handler.obtainMessage(1);
			msg.obj= res;
			handler.sendMessage(msg);
		}else{//failure
			msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
		
	}

	@Override
	protected Object doInBackground(Object[] params) {
		
		// The raw AsyncTask signature forwards here; loadImage passes an empty array.
		return processInBackground((Void[]) params);
	}
	
	
	
}
