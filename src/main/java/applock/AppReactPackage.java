/*
 * Declares what the React Native runtime built by ReactHostManager can use: native modules
 * callable from JavaScript, the NativeChangeModule interface that native code calls into, and the
 * view managers for the components the JS bundle renders. ReactBundleConfig returns an instance of
 * this package as its only package. The lists mix React Native's standard modules and views with
 * the app's own theme, download, share, browser, report and constant modules, and its button,
 * title and progress wheel views.
 */
package applock;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.Log.LogModule;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.netinfo.NetInfoModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.art.ARTRenderableViewManager;
import com.facebook.react.views.art.ARTSurfaceViewManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.text.ReactRawTextManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;
import com.torsavio.xlocker.applock.react.modules.NativeChangeModule;
import com.torsavio.xlocker.applock.react.modules.ReportModule;
import com.torsavio.xlocker.applock.react.modules.WebViewModule.BrowserModule;
import com.torsavio.xlocker.applock.react.modules.downloadModule.DownLoadModule;
import com.torsavio.xlocker.applock.react.modules.share.ShareModule;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeSharedPrefModule;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;
import com.torsavio.xlocker.applock.react.views.commonButton.ReactButtonManager;
import com.torsavio.xlocker.applock.react.views.commonTitle.RnCommonTitleManager;

import java.util.Arrays;
import java.util.List;

public class AppReactPackage implements ReactPackage {

    public AppReactPackage() {
    }

    /**
     * Module objects are built anew on each call, which React Native makes when it builds an
     * instance. ShareModule and BrowserModule are the exceptions, since they come from
     * getInstance.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // FrescoModule gets its config from ImagePipelineFactory with no extra request listener
        // and no disk cache override. Image fetches therefore use React Native's shared OkHttp
        // client and the fixed 8 MiB bitmap cache. ConstantValueModule publishes startup values
        // under the name "ConstantValue". Arrays.asList returns a fixed-size list, so callers
        // cannot add to it.
        return Arrays.asList(
                new AppStateModule(reactContext),
                new AsyncStorageModule(reactContext),
                new DialogModule(reactContext),
                new FrescoModule(reactContext, ImagePipelineFactory.createImagePipelineConfig(reactContext, null, null)),
                new IntentModule(reactContext),
                new NetworkingModule(reactContext),
                new NetInfoModule(reactContext),
                new ToastModule(reactContext),
                new WebSocketModule(reactContext),
                new LogModule(reactContext),
                new ThemeCacheModule(reactContext),
                new ThemeNetClientModule(),
                new DownLoadModule(reactContext),
                new ThemeSharedPrefModule(),
                new ConstantValueModule(reactContext),
                ShareModule.getInstance(),
                BrowserModule.getInstance(),
                new ReportModule()
        );
    }

    /**
     * NativeChangeModule is the JavaScript-side interface, and
     * ConstantValueModule.sendLoginModeChange fetches it from the current React context to call
     * onLoginModeChange.
     */
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Arrays.asList(
                NativeChangeModule.class
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The ART group, shape and text managers come from factory methods of one class, and the
        // last three entries are the app's own button, common title and progress wheel views. A
        // component the bundle renders needs its manager listed here.
        return Arrays.asList(
                ARTRenderableViewManager.createARTGroupViewManager(),
                ARTRenderableViewManager.createARTShapeViewManager(),
                ARTRenderableViewManager.createARTTextViewManager(),
                new ARTSurfaceViewManager(),
                new ReactHorizontalScrollViewManager(),
                new ReactImageManager(),
                new ReactModalHostManager(),
                new ReactProgressBarViewManager(),
                new ReactRawTextManager(),
                new ReactScrollViewManager(),
                new FrescoBasedReactTextInlineImageViewManager(),
                new ReactTextViewManager(),
                new ReactViewManager(),
                new ReactViewPagerManager(),
                new ReactVirtualTextViewManager(),
                new ReactButtonManager(),
                new RnCommonTitleManager(),
                new ProgressWheelViewManager()
        );
    }
}
