package applock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;

import java.util.HashMap;

/**
 * Native ad slots: the ad network's placement id of each slot position, and the view that shows a
 * loaded ad.
 */
public class AdViewFactory {
    /**
     * Slot position (131 charge screen, 132 lock screen) to placement id. The ids are issued by
     * the ad network for the app's account; none is set in this build.
     */
    public static final HashMap placementIds = new HashMap();

    /**
     * Fills the native ad layout with the ad's texts and loaded images.
     */
    public static View createAdView(ImageResult result) {
        ImageRequest req = result.getRequest();
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.native_ad_view, null);
        ((ImageView) view.findViewById(R.id.native_ad_icon)).setImageDrawable(result.getIcon());
        ((ImageView) view.findViewById(R.id.native_ad_cover)).setImageDrawable(result.getCover());
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(req.title);
        ((TextView) view.findViewById(R.id.native_ad_body)).setText(req.body);
        ((TextView) view.findViewById(R.id.native_ad_button)).setText(req.buttonText);
        return view;
    }
}
