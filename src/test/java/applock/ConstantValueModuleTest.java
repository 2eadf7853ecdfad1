/*
 * Stores a login mode through LoginManager and a skin name through AppLockPrefs. It then checks
 * that ConstantValueModule reports both among its constants, along with the fixed codes for the
 * pattern and PIN-code modes.
 */
package applock;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

// The JS constants "ConstantValue" give the login mode and the current theme.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstantValueModuleTest {

    @Test
    public void givesLoginModeAndCurrentTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // AppContext is given the application before any preference is written.
        AppContext.setContext(app);
        LoginManager.getInstance().setLoginMode(1);
        AppLockPrefs.setSkinName("sky");

        Map<String, Object> constants = new ConstantValueModule(new ReactApplicationContext(app)).getConstants();

        // The mode stored above is 1, the same value as const_mode_pin_code, so the stored mode is
        // reported as is.
        assertEquals(1, constants.get("loginMode"));
        assertEquals("sky", constants.get("curThemeName"));
        assertEquals(0, constants.get("const_mode_pattern"));
        assertEquals(1, constants.get("const_mode_pin_code"));
    }
}
