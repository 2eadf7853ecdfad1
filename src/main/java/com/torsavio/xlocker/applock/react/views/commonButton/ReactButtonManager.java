/*
 * Registers the native view "ReactCommonButton" with React Native and maps each JS prop onto a
 * ReactCommonButton setter. React calls createViewInstance once per view and then the @ReactProp
 * methods whenever those props change.
 */
package com.torsavio.xlocker.applock.react.views.commonButton;

import android.graphics.Color;
import android.util.Log;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactButtonManager extends SimpleViewManager {
    private final String viewName = "ReactCommonButton";

    @Override
    public String getName() {
        return viewName;
    }

    @Override
    protected ReactCommonButton createViewInstance(ThemedReactContext reactContext) {
        return new ReactCommonButton(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(ReactCommonButton view, String text) {
        Log.d(viewName, "setText :" + text);
        view.setText(text);
    }

    @ReactProp(name = "textColor")
    public void setTextColor(ReactCommonButton view, String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it does not recognise.
        view.setTextColor(Color.parseColor(color));
    }

    /**
     * Despite its name this handles the bold prop; React binds props by the annotation's name, so
     * this overload does not clash with the float setTextSize below.
     */
    @ReactProp(name = "bold")
    public void setTextSize(ReactCommonButton view, boolean isBold) {
        view.getPaint().setFakeBoldText(isBold);
    }

    @ReactProp(name = "borderRadius")
    public void setRoundRadius(ReactCommonButton view, float radius) {
        Log.d(viewName, "setRoundRadius :" + radius);
        view.setRoundRadius(radius);
    }

    @ReactProp(name = "textSize")
    public void setTextSize(ReactCommonButton view, float textSize) {
        view.setTextSize(textSize);
    }
}
