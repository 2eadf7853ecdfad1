/*
 * Facebook AdListener for one NativeAd slot. When that ad loads, it copies the ad's text and image
 * URLs into an ImageRequest tagged with the slot position. It then starts the image load, whose
 * result goes to the manager's handler and on to AdResultHandler.
 */
package applock;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.qiku.ad.QiKuADManager;

public class NativeAdListener implements AdListener{
	final QiKuADManager manager;
	final NativeAd nativeAd;
	final int position;
	public NativeAdListener(QiKuADManager app,NativeAd ad, int position)
	{
		manager= app;
		this.nativeAd= ad;
		this.position=position;
	}
	@Override
	public void onError(Ad ad, AdError error) {
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Only callbacks for the ad this listener was built with are handled.
		if(ad==nativeAd)
		{
			
			// Clears any earlier view binding before AdResultHandler registers the new view.
			nativeAd.unregisterView();

			String titleForNativeAd = nativeAd.getAdTitle();

			NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

			NativeAd.Image adIcon = nativeAd.getAdIcon();

			String callToaction = nativeAd.getAdCallToAction();

			String bodyForNativeAd = nativeAd.getAdBody();
			ImageRequest req = new ImageRequest();
		
			
			req.position = position;
			
			req.iconUrl = adIcon.getUrl();
			req.coverUrl = adCoverImage.getUrl();
			req.title = nativeAd.getAdTitle();
			req.body = nativeAd.getAdBody();
			req.nativeAd = nativeAd;
			// The button text defaults to a string resource and is replaced by the ad's call to
			// action when that is non-empty.
			req.buttonText = QiKuADManager.getContext(manager).getString(R.string.skin_start_download);
			if(!TextUtils.isEmpty(callToaction))
				req.buttonText = callToaction;
		
			QiKuADManager.getImageCache(manager).loadImage(req, QiKuADManager.getHandler(manager));
			
						
		}
		
	}

	@Override
	public void onAdClicked(Ad ad) {
		
		
	}

	

}
