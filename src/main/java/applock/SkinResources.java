/*
 * Resources over a skin's AssetManager that also keep a reference to the SkinContext that built
 * them.
 */
package applock;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

class SkinResources extends Resources {
    final SkinContext owner;

    public SkinResources(SkinContext owner, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
        this.owner = owner;
    }
}
