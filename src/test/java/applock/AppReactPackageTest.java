/*
 * Robolectric tests of the React package that ReactBundleConfig lists first for the theme entry.
 * One test checks that its native modules and view managers each have a distinct name, that the
 * ones the JS side calls are present, and that its first JS module is NativeChangeModule. The
 * other starts the theme store activity and calls the share module. It follows the intent into
 * ShareActivity and the chooser's send intent, then calls the browser module and checks the view
 * intent the store starts.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.torsavio.xlocker.applock.react.modules.NativeChangeModule;
import com.torsavio.xlocker.applock.react.modules.WebViewModule.BrowserModule;
import com.torsavio.xlocker.applock.react.modules.share.ShareModule;
import com.torsavio.xlocker.applock.ui.RnThemeActivity;
import com.torsavio.xlocker.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// N-area: the theme store's React host is built with the app's package, as ReactHostManager does.
// The JS side's share and browser calls, made on the modules as React Native gets them
// while the theme store is open, leave the app through the system's share chooser and browser.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppReactPackageTest {
    @Test
    public void themeEntryPackageListsModulesAndViewManagersUnderDistinctNames() {
        // The first getSkinList entry is cast to ReactPackage, so the test fails with a
        // ClassCastException if the list starts with anything else.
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
        // View managers follow the same one-name-one-entry rule as the modules.
        assertEquals(managers.size(), viewNames.size());
        assertTrue(viewNames.contains("ProgressWheel"));

        assertEquals(NativeChangeModule.class, reactPackage.createJSModules().get(0));
    }

    @Test
    public void shareAndBrowserCallsOpenTheSystemsScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // AppContext is given the application before anything below is built.
        AppContext.setContext(app);
        // The browser call below starts its activity from this store, so the started intent is
        // later read from the store's shadow.
        RnThemeActivity store = Robolectric.buildActivity(RnThemeActivity.class).setup().get();
        ReactPackage reactPackage = (ReactPackage) new ReactBundleConfig("ThemeEntry").getSkinList().get(0);
        Map<String, NativeModule> modules = new HashMap<String, NativeModule>();
        // Modules are keyed by getName, the name JS uses, so each lookup finds the module JS would
        // find.
        for (NativeModule module : reactPackage.createNativeModules(new ReactApplicationContext(app))) {
            modules.put(module.getName(), module);
        }

        ((ShareModule) modules.get("QHShare")).share("Sky", "A light blue lock skin", "", "http://127.0.0.1/theme/101", "sky", "", "");
        // Runs any work the share call posted to the main thread before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // resolveActivity returns non-null only if a declared activity matches, showing the intent
        // would reach ShareActivity on a device.
        assertNotNull(app.getPackageManager().resolveActivity(share, 0));
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // createChooser wraps the send intent in EXTRA_INTENT, so it is unwrapped from there.
        Intent send = shadowOf(shareActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Sky", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // With both description and URL present, ShareActivity joins them with a newline.
        assertEquals("A light blue lock skin\nhttp://127.0.0.1/theme/101", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shareActivity.isFinishing());

        ((BrowserModule) modules.get("BrowserModule")).startBrowserActivity("http://127.0.0.1/help", "Help", true, false, true);
        Intent view = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/help", view.getDataString());
    }
}
