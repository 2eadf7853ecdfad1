/*
 * React Native view manager that exposes RnProgressWheel under the name "ProgressWheel"; each new
 * view comes from createProgressWheel, which a subclass can override to supply its own wheel.
 */
package applock;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.torsavio.xlocker.applock.react.views.CommonProgressWheel.RnProgressWheel;

public class ProgressWheelViewManager extends SimpleViewManager {
    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createProgressWheel(reactContext);
    }

    @Override
    public String getName() {
        return "ProgressWheel";
    }

    protected RnProgressWheel createProgressWheel(ThemedReactContext reactContext) {
        return new RnProgressWheel(reactContext);
    }
}
