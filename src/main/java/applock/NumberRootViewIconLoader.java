/*
 * Fetches the icon of the package a RootView shows and applies it. The icon becomes the logo
 * view's background unless the logo is hidden, and its bitmap goes to the blur image unless the
 * background is hidden.
 */
package applock;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torsavio.xlocker.applock.locker.mayflyb.ui.RootView;

public class NumberRootViewIconLoader implements Runnable
{
	final RootView rootView;
	public NumberRootViewIconLoader(RootView rootView){
		this.rootView = rootView;
		
	}
	@Override
	public void run()
    {
        try
        {
            Drawable d = rootView.getContext().getPackageManager()
                    .getApplicationIcon(RootView.getPkgName(rootView));
            if (d != null)
            {
                if (RootView.getOtherAppLogo(rootView) != null && !RootView.isHideLogo(rootView))
                {
                    RootView.getOtherAppLogo(rootView).setBackgroundDrawable(d);
                }

                if (RootView.getBlurImage(rootView) != null && !RootView.isHideBg(rootView))
                {
                    // A drawable that is not a BitmapDrawable throws here and the catch below logs
                    // it; the logo step above has already been applied by then.
                    Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                    RootView.getBlurImage(rootView).setBgBitmap(bmp);
                }
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
