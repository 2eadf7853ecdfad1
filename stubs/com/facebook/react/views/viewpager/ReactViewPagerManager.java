// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for view pagers.
package com.facebook.react.views.viewpager;

import com.facebook.react.uimanager.ViewManager;

public class ReactViewPagerManager extends ViewManager {

    public String getName() {
        return "AndroidViewPager";
    }
}
