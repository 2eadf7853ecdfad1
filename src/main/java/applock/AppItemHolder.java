package applock;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row tag of the app rows in the main list; it also takes the row's icon when it is loaded.
 */
public class AppItemHolder implements IconCallback {
    public CheckBox checkBox;
    public int position;
    ImageView icon;
    TextView label;

    @Override
    public void onIconLoaded(String pkgName, Drawable drawable) {
        // A recycled row may show another app by now.
        if (pkgName.equals(icon.getTag())) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void onIconFailed(String pkgName) {
    }
}
