package applock;

import android.view.View;

/**
 * View helpers the item decorations need.
 */
public class ViewCompatHelper {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }
}
