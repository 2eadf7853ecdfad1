/*
 * Receives image-load results on the looper's thread and turns each successful one into an ad view
 * for the callback registered at the request's position. Message what 1 carries an ImageResult and
 * what 0 marks a failure.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.torsavio.xlocker.applock.qiku.ad.QiKuADManager;

public class AdResultHandler extends Handler {
	final QiKuADManager manager;
	public AdResultHandler(QiKuADManager man, Looper loop)
	{
		super(loop);		
		manager= man;
	}
	@Override
	public void handleMessage(Message msg) {		
		
		if(msg.what == 1)
		{
			ImageResult result= (ImageResult)msg.obj;
			ImageRequest req= result.getRequest();
			// The callback is looked up by the slot position that NativeAdListener stored in the
			// request, so results for a position without a callback are dropped.
			AdViewCallback callback= (AdViewCallback) QiKuADManager.getListeners(manager).get(req.position);
			
			if(callback!=null)
			{
				View currentView= AdViewFactory.createAdView(result);
				NativeAd ad = result.getRequest().nativeAd;
				if(currentView!=null){
					// The ad is bound to the new view before the callback receives it. A null view
					// from AdViewFactory means no callback is made.
					ad.registerViewForInteraction(currentView);
					callback.onViewReady(currentView); 
				}
				
			}
			
		}
		else if(msg.what == 0)
		{
		}
		
	}
}
