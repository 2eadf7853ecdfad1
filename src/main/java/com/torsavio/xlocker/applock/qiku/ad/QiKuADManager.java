/*
 * Keeps one process-wide instance that holds the application context, an image resizer sized to
 * the ad image dimensions, a main-looper handler and a map of callbacks keyed by ad position.
 * requestAd stores the caller's callback and starts a NativeAd load whose listener is given this
 * manager, the ad and the position. Helper classes outside the package reach the shared context,
 * handler, cache and callback map through the static accessors.
 */
package com.torsavio.xlocker.applock.qiku.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import applock.AdResultHandler;
import applock.AdViewCallback;
import applock.AdViewFactory;
import applock.ImageCacheParams;
import applock.ImageDownloader;
import applock.ImageResizer;
import applock.NativeAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.torsavio.xlocker.R;

import java.util.HashMap;

public class QiKuADManager {

    private Context context;
    private QiKuADManager(Context context) {
        // Keeping the application context lets the singleton outlive whatever Activity or service
        // first asked for it.
        this.context = context.getApplicationContext();
        listeners = new HashMap();
        int width = this.context.getResources().getDimensionPixelSize(R.dimen.advertisement_image_width);
        int height = this.context.getResources().getDimensionPixelSize(R.dimen.advertisement_image_height);
        imageCache = new ImageResizer(this.context, width, height);
        ImageCacheParams cacheParams =
                new ImageCacheParams(this.context, "AdImages");
        imageCache.setImageCache(cacheParams);
    }

    private HashMap listeners;
    private static volatile QiKuADManager instance;
    private ImageResizer imageCache;

    /**
     * Field initializers run before the constructor body, so this handler exists before listeners
     * and imageCache are assigned.
     */
    private Handler handler = new AdResultHandler(this, Looper.getMainLooper());

    // Static accessors for the helper classes outside this package
    public static Context getContext(QiKuADManager manager) {
        return manager.context;
    }

    public static Handler getHandler(QiKuADManager manager) {
        return manager.handler;
    }

    public static ImageResizer getImageCache(QiKuADManager manager) {
        return manager.imageCache;
    }

    public static HashMap getListeners(QiKuADManager manager) {
        return manager.listeners;
    }

    public static QiKuADManager getInstance(Context context) {
        // Double-checked locking on the volatile field means later calls return the first instance
        // and ignore their context argument.
        if (instance == null) {
            synchronized (QiKuADManager.class) {
                if (instance == null) {
                    instance = new QiKuADManager(context);
                }
            }
        }
        return instance;
    }

    public void requestAd(int position, AdViewCallback listener) {
        // Off LTE and Wi-Fi nothing is stored or loaded, so the callback is never registered.
        if(ImageDownloader.isOnLte(context) || ImageDownloader.isWifi(context)) {
            // A second request for the same position replaces the earlier callback in the map.
            listeners.put(position, listener);
            NativeAd nativeAd = new NativeAd(context, (String) AdViewFactory.placementIds.get(position));
            nativeAd.setAdListener(new NativeAdListener(this, nativeAd, position));
            nativeAd.loadAd(MediaCacheFlag.ALL);
        }
    }

    public void stopRequestAd(int position) {
        listeners.remove(position);
    }

    public void onDataUpdate() {

    }
}
