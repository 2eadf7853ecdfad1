package applock;

import android.graphics.drawable.BitmapDrawable;

/**
 * The loaded icon and cover of an ImageRequest. The icon may be null.
 */
public class ImageResult {
    private final ImageRequest request;
    private final BitmapDrawable icon;
    private final BitmapDrawable cover;

    public ImageResult(ImageRequest request, BitmapDrawable icon, BitmapDrawable cover) {
        this.request = request;
        this.icon = icon;
        this.cover = cover;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public BitmapDrawable getIcon() {
        return icon;
    }

    public BitmapDrawable getCover() {
        return cover;
    }
}
