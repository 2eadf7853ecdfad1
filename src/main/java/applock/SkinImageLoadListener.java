/*
 * Image load callback for SkinDetailActivity. On a successful load it hides the activity's blur
 * image, if present, and puts the bitmap into the target view, which must be an ImageView or the
 * cast throws. Failed loads, null views, null bitmaps and recycled bitmaps change nothing.
 */
package applock;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torsavio.xlocker.applock.activity.SkinDetailActivity;

public class SkinImageLoadListener implements ImageLoadListener {
    final SkinDetailActivity activity;

    public SkinImageLoadListener(SkinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(String imageUrl, View view) {
    }

    @Override
    public void onLoadComplete(String imageUrl, View view, Bitmap loadedImage) {
        if(view != null && loadedImage != null && !loadedImage.isRecycled()) {
            if(SkinDetailActivity.getBlurImage(this.activity) != null) {
                SkinDetailActivity.getBlurImage(this.activity).setVisibility(View.GONE);
            }

            ((ImageView)view).setImageBitmap(loadedImage);
            view.invalidate();
        }

    }
}
