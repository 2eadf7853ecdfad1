package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.torsavio.xlocker.applock.react.modules.NativeChangeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// N-area: the theme store's React host is built with the app's package, as ReactHostManager does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppReactPackageTest {
    @Test
    public void themeEntryPackageListsModulesAndViewManagersUnderDistinctNames() {
        ReactPackage reactPackage = (ReactPackage) new ReactBundleConfig("ThemeEntry").getSkinList().get(0);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

        List<NativeModule> modules = reactPackage.createNativeModules(context);
        Set<String> moduleNames = new HashSet<String>();
        for (NativeModule module : modules) {
            moduleNames.add(module.getName());
        }
        // JS reaches each module by name, so two modules under one name would hide one of them.
        assertEquals(modules.size(), moduleNames.size());
        assertTrue(moduleNames.containsAll(java.util.Arrays.asList(
                "ConstantValue", "QHShare", "BrowserModule", "Report", "ThemeSharedPreference")));

        List<ViewManager> managers = reactPackage.createViewManagers(context);
        Set<String> viewNames = new HashSet<String>();
        for (ViewManager manager : managers) {
            viewNames.add(manager.getName());
        }
        assertEquals(managers.size(), viewNames.size());
        assertTrue(viewNames.contains("ProgressWheel"));

        assertEquals(NativeChangeModule.class, reactPackage.createJSModules().get(0));
    }
}
