/*
 * Exposes startup values to JavaScript as the "ConstantValue" module and pushes later login mode
 * changes through NativeChangeModule. getConstants gathers the login mode, the current skin name,
 * the mode codes 0 and 1, the upper-cased device language and the title bar color.
 */
package applock;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.common.MapBuilder;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.react.modules.NativeChangeModule;

import java.util.Locale;
import java.util.Map;

public class ConstantValueModule extends ReactContextBaseJavaModule {

    ReactApplicationContext reactContext;

    public ConstantValueModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "ConstantValue";
    }

    @Override
    public Map<String, Object> getConstants(){
        final Map<String,Object> constants = MapBuilder.newHashMap();
        constants.put("loginMode",LoginManager.getInstance().getLoginMode());
        constants.put("curThemeName",AppLockPrefs.getSkinName());
        constants.put("const_mode_pattern",0);
        constants.put("const_mode_pin_code",1);
        // For example, "en" becomes "EN".
        constants.put("language",Locale.getDefault().getLanguage().toUpperCase());
        constants.put("titleBarColor",getTitleBarColor());
        return constants;
    }

    /**
     * The change is dropped silently when no React instance or current context exists yet.
     */
    public static void sendLoginModeChange(int loginMode){
        ReactInstanceManager reactInstanceManager = ReactHostManager.getInstance().getReactInstanceManager();
        if (reactInstanceManager == null || reactInstanceManager.getCurrentReactContext() == null){
            return;
        }
        NativeChangeModule jsModule = reactInstanceManager.getCurrentReactContext().getJSModule(NativeChangeModule.class);
        jsModule.onLoginModeChange(loginMode);
    }

    private String getTitleBarColor(){
        // Masks off the alpha byte and prints six hex digits, so 0xFF2196F3 becomes "#2196F3".
        return String.format("#%06X", (0xFFFFFF & this.reactContext.getResources().getColor(R.color.common_blue)));
    }

}
