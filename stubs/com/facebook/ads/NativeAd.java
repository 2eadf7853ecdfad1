// Stand-in for Facebook Audience Network (an ad service that cannot be reached here): a native ad.
// Every request ends with "no ad" (NO_FILL) through the listener's onError, on the main thread as
// the service answers; the ad is never loaded, so it has no content.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public static class Image {

        public String getUrl() {
            return null;
        }
    }

    public enum MediaCacheFlag {
        ALL
    }
}
