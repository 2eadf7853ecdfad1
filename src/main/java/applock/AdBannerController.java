/*
 * Shows one banner ad in a lock screen's top bar. requestAd2 asks the shared ad manager for an ad
 * and passes this object as the callback. onViewReady then hands the first delivered view to
 * showAd, which puts it in the container found under rootView and swaps the bar icon for a row
 * showing the locked app's icon and name. The static isShowing flag is set when an ad is shown and
 * cleared by stopAd, so every controller instance shares it.
 */
package applock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.qiku.ad.QiKuADManager;

import java.util.ArrayList;

public class AdBannerController implements AdViewCallback {
    public static boolean isShowing = false;
    private final String packageName;
    private final boolean autoRequest;
    /**
     * Only onViewReady sets this, and it never resets it, so a controller shows at most one ad.
     */
    private boolean adRequested = false;
    private ViewGroup adContainer;
    private final View rootView;
    private final View hostView;

    public AdBannerController(String packageName, View rootView, View hostView, boolean autoRequest) {
        this.packageName = packageName;
        this.rootView = rootView;
        this.hostView = hostView;
        this.autoRequest = autoRequest;
    }

    /**
     * Does nothing unless TimeUtils does not report ads as hidden and autoRequest was passed as
     * true.
     */
    public void requestAd2() {
        if(!TimeUtils.shouldHideAds() && autoRequest) {
            QiKuADManager.getInstance(AppContext.getContext()).requestAd(132, this);
        }
    }

    public void stopAd() {
        try {
            // isShowing is cleared before the stop call, so it is false even if stopping throws.
            // The exception is only printed, so callers can stop without checks.
            isShowing = false;
            QiKuADManager.getInstance(AppContext.getContext()).stopRequestAd(132);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd(ArrayList adViewList) {
        // The container is looked up on each call, so it is null until showAd has run. An empty
        // list leaves every view unchanged.
        adContainer = (ViewGroup) rootView.findViewById(R.id.apull_ad2);
        if (adViewList.size() > 0) {
            Log.e("ad", "top ad show");
            isShowing = true;
            adContainer.setVisibility(View.VISIBLE);
            adContainer.startAnimation(AnimationUtils.loadAnimation(adContainer.getContext(), R.anim.slide_in_left));
            // The bar icon is hidden so that the app title row filled by showAppInfo takes its
            // place.
            rootView.findViewById(R.id.lock_screen_bar_icon).setVisibility(View.GONE);
            showAppInfo();
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            try  {
                // Existing children are removed first so repeated calls do not stack ads, and only
                // the first list element is shown.
                adContainer.removeAllViews();
                adContainer.addView((View) adViewList.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the title row with the locked package's icon and label, and uses the package name when
     * the label is empty. An unknown package makes the package manager throw
     * NameNotFoundException, which is caught, so the row keeps its previous content.
     */
    private void showAppInfo() {
        rootView.findViewById(R.id.title_bar_ad).setVisibility(View.VISIBLE);
        ImageView iconView = (ImageView) rootView.findViewById(R.id.title_bar_ad_icon);
        TextView nameView = (TextView) rootView.findViewById(R.id.title_bar_ad_name);
        try {
            final PackageManager packageManager = rootView.getContext().getPackageManager();
            Drawable appIcon = packageManager.getApplicationIcon(packageName);
            if(iconView != null) iconView.setImageDrawable(appIcon);
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
            String name = packageManager.getApplicationLabel(ai).toString();
            nameView.setText(TextUtils.isEmpty(name) ? packageName : name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The single view is wrapped in a list because showAd takes a list. The flag is then set so
     * later callbacks are ignored.
     */
    @Override
    public void onViewReady(View view) {
        if (!adRequested) {
            ArrayList<View> views = new ArrayList<>(1);
            views.add(view);
            showAd(views);
            adRequested = true;
        }
    }

}
