/*
 * Puts a loaded skin preview into its target ImageView, or the skin_def bitmap decoded for the
 * layout when loading fails. A null view is ignored, and a null or recycled bitmap is not applied,
 * so the view keeps what it showed before.
 */
package applock;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.SkinItemLayout;

public class SkinImageLoadListener2 implements ImageLoadListener {
    public SkinImageLoadListener2(SkinItemLayout layout) {
        super();
        skinLayout = layout;
    }

    @Override
    public void onLoadFailed(final String imageUri, final View view) {
        if( view != null ) {
            ((ImageView)view).setImageBitmap(SkinItemLayout.decodeBitmapFor( skinLayout, R.drawable.skin_def ));
            view.invalidate();
        }
    }

    @Override
    public void onLoadComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        if (view != null && loadedImage != null && !loadedImage.isRecycled()) {
            ((ImageView) view).setImageBitmap(loadedImage);
            view.invalidate();
        }
    }
    final SkinItemLayout skinLayout;
}
