/*
 * Adapts a React component name to the AdSettings interface that ReactHostManager reads when it
 * builds its React instance. The component name goes to startReactApplication, "index.android" is
 * the JS main module name, developer support is off, and AppReactPackage is the sole package.
 * getLocale returns the downloaded bundle path, which is never null, so the bundle loads from that
 * file rather than from an asset.
 */
package applock;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ReactBundleConfig implements AdSettings {
    String componentName;
    Bundle initialProps;

    public ReactBundleConfig(String componentName) {
        this(componentName, null);
    }

    public ReactBundleConfig(String componentName, Bundle initialProps) {
        this.componentName = componentName;
        this.initialProps = initialProps;
    }

    @Override
    public Context getContext() {
        return AppContext.getContext();
    }

    @Override
    public String getAppId() {
        return componentName;
    }

    @Override
    public String getPlacementId() {
        return "index.android";
    }

    @Override
    public String getUserId() {
        return BundlePaths.getBundleFileName();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public List getSkinList() {
        List list = new ArrayList();
        list.add(new AppReactPackage());
        return list;
    }

    @Override
    public String getLocale() {
        return BundlePaths.getBundleFilePath();
    }
}
