package applock;

import com.facebook.ads.NativeAd;

/**
 * One native ad slot to show: the slot position, the ad's texts and the URLs of its icon and cover
 * images, which ImageResizer loads.
 */
public class ImageRequest {
    public int position;
    public String iconUrl;
    public String coverUrl;
    public String title;
    public String body;
    public String buttonText;
    public NativeAd nativeAd;
}
