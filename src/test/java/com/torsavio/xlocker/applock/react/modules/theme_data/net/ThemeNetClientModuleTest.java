/*
 * Exercises ThemeNetClientModule, the theme download path, the bundle updater and the feedback
 * form against a ThemeServer that setUp starts from stubs/applock/theme_server.json and tearDown
 * stops. Each module call gets a Result, which blocks on a latch until the module resolves or
 * rejects it, so asynchronous network calls read like sequential steps. waitFor covers work that
 * ends later, on the main looper or elsewhere, by idling the looper while it polls. The module is
 * pointed at the local server through setHostUrl and setPort, and the feedback form through JVM
 * proxy properties that tearDown clears again.
 */
package com.torsavio.xlocker.applock.react.modules.theme_data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import applock.AppContext;
import applock.BundlePaths;
import applock.BundleUpdater;
import applock.DaemonHandler;
import applock.ThemeApi;
import applock.ThemeDbInitializer;
import applock.ThemeHelper;
import applock.ThemeInfoCache;
import applock.ThemeServer;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.FeedBackActivity;
import com.torsavio.xlocker.applock.react.modules.downloadModule.DownLoadModule;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The app's theme store, bundle update and feedback against the theme and feedback
// server stand-in in stubs/, pointed at it with settings only.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeNetClientModuleTest {
    Application app;
    /**
     * Started anew in every setUp and stopped in tearDown; tests read back the counts and feedback
     * it recorded through it.
     */
    ThemeServer server;
    ThemeNetClientModule client;

    /** A Promise as JS holds it: waits for its value or its rejection. */
    static class Result implements Promise {
        /**
         * Counted down by whichever of resolve or reject runs first; a later call cannot release
         * anything more and only overwrites the fields.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Both fields are written before the latch is released, so a test thread woken by await
         * sees them; rejected keeps only the code, such as "-1", and never the message.
         */
        volatile Object value;
        volatile String rejected;

        public void resolve(Object v) {
            value = v;
            done.countDown();
        }

        public void reject(String code, String message) {
            rejected = code;
            done.countDown();
        }

        /**
         * Both Throwable overloads drop the exception and funnel into the two-argument form, so
         * only a code survives; the one-argument form always records "error".
         */
        public void reject(String code, Throwable e) {
            reject(code, "");
        }

        public void reject(Throwable e) {
            reject("error", "");
        }

        /**
         * Fails the test after 10 seconds without an answer, or on any rejection; otherwise it
         * returns the resolved value, which for most requests here is a JSON string.
         */
        Object get() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertNull(rejected);
            return value;
        }

        /**
         * For calls expected to fail: waits the same 10 seconds but returns the rejection code
         * instead of asserting there is none, or null if the call resolved.
         */
        String rejection() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return rejected;
        }
    }

    /**
     * Polls every 10 ms for up to 15 seconds and drains the main looper each round, so callbacks
     * posted to the main Handler actually run; without idle() such callbacks would stay queued and
     * the wait would time out.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // The main handler is bound to the same looper that waitFor idles, so work the code posts
        // through DaemonHandler runs during those waits.
        DaemonHandler.setMainHandler(new Handler(Looper.getMainLooper()));
        ThemeDbInitializer.getInstance().init(app);
        // Port 0 is passed to start; the port actually served is read back with getPort and handed
        // to the client.
        server = ThemeServer.start(0, new File("stubs/applock/theme_server.json"));
        client = new ThemeNetClientModule();
        // The client talks to the loopback host, so no request leaves the machine.
        client.setHostUrl("http://127.0.0.1");
        client.setPort(server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // Removes the proxy that submitFeedback routes through the server, so it cannot redirect
        // HTTP in later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void requestsResolveWithTheServersData() throws Exception {
        Result index = new Result();
        client.requestIndex(index);
        JSONObject page = new JSONObject((String) index.get());
        // The index page must report errno 0 and two entries under data.list, as the served JSON
        // holds them.
        assertEquals(0, page.getInt("errno"));
        assertEquals(2, page.getJSONObject("data").getJSONArray("list").length());

        Result byType = new Result();
        // Type 2 with a page size of 10 must return only the "leaf" theme, so the type filter is
        // checked and not just passed through.
        client.requestThemeByType(2, 10, -1, byType);
        JSONArray leafOnly = new JSONArray((String) byType.get());
        assertEquals(1, leafOnly.length());
        assertEquals("leaf", leafOnly.getJSONObject(0).getString("name"));

        Result list = new Result();
        // Unlike the other requests, this one takes a full URL, built here from ThemeApi.serverUrl
        // plus the list path.
        client.requestThemeList(ThemeApi.serverUrl + "/lock/theme/list", 0, 10, -1, list);
        assertEquals(2, new JSONArray((String) list.get()).length());

        Result theme = new Result();
        client.requestTheme(101, theme);
        assertEquals("Sky", new JSONObject((String) theme.get()).getString("title"));

        Result types = new Result();
        client.requestAllThemeType(types);
        assertEquals("Nature", new JSONArray((String) types.get()).getJSONObject(1).getString("typename"));

        Result love = new Result();
        client.postLove(1, 101, love);
        // postLove resolves with the theme id as a long, so the comparison is against 101L rather
        // than 101.
        assertEquals(101L, love.get());
        Result down = new Result();
        client.addThemeDown(101, down);
        down.get();
        Result share = new Result();
        client.addThemeShare(101, share);
        share.get();
        // These are the server's totals for theme 101 after one love, one download and one share
        // call; the expected figures include whatever the served JSON starts each counter at.
        assertEquals(4, server.getCount(101, "love"));
        assertEquals(13, server.getCount(101, "down"));
        assertEquals(2, server.getCount(101, "share"));
    }

    @Test
    public void aThemeFoundThereDownloadsAndInstalls() throws Exception {
        // Synchronized because progress events may arrive off the test thread while waitFor reads
        // the list.
        final List<Map> events = Collections.synchronizedList(new ArrayList<Map>());
        // Every getJSModule call returns an emitter that records the event payload, whatever
        // interface was asked for and whatever the event name, so the download's progress maps can
        // be inspected.
        ReactApplicationContext js = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    public void emit(String eventName, Object data) {
                        events.add((Map) data);
                    }
                };
                return (T) emitter;
            }
        };
        // as the store's JS does: fetch the detail, keep it, then download it
        Result detail = new Result();
        client.requestThemeDetailAsync(102, detail);
        Result kept = new Result();
        new ThemeCacheModule(js).addThemeDetail((String) detail.get(), kept);
        kept.get();
        DownLoadModule downloads = new DownLoadModule(js);
        downloads.onCreate();
        Result started = new Result();
        downloads.downLoadTheme(102, started);
        // started only confirms the download was accepted; completion is signalled through
        // progress events, hence the wait below.
        started.get();

        waitFor(() -> {
            synchronized (events) {
                // Done when the newest event reports progress 100; the value is compared as an
                // Integer, so a Long or Double 100 would not match.
                return !events.isEmpty() && Integer.valueOf(100).equals(events.get(events.size() - 1).get("progress"));
            }
        });
        Map last = events.get(events.size() - 1);
        assertEquals(true, last.get("succeed"));
        assertEquals(0, last.get("errCode"));
        // Completion also means the files are stored under the theme name "leaf" and the cache
        // entry for id 102 carries the title from the detail kept above.
        assertTrue(ThemeHelper.hasThemeFiles("leaf"));
        assertEquals("Leaf", ThemeInfoCache.getInstance().getEntry(102L).title);
    }

    @Test
    public void bundleUpdateSwapsInTheNewerBundle() throws Exception {
        File current = new File(BundlePaths.getBundleFilePath());
        current.getParentFile().mkdirs();
        // Seeds the installed bundle with "old" so that copy can be recognised in the backup
        // folder after the swap.
        Files.write(current.toPath(), "old".getBytes());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected Wi-Fi network, so the updater sees one when it checks
        // connectivity.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the check runs only between 20 and 22 h local time: take a zone where it is 21 h now
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Hours to add to UTC so that local time is 21: at 15 h UTC the offset is 6, giving GMT+6;
        // at 3 h UTC it is 18, which is over 12 and so becomes GMT-6, where it is 21 h on the
        // previous day.
        int offset = (21 - utcHour + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        try {
            BundleUpdater.getInstance().checkUpdate();
            // checkUpdate returns before the update is done; the wait ends once the local bundle
            // info reports build version 2.
            waitFor(() -> "2".equals(BundlePaths.getLocalBundleInfo().buildVersion));
        } finally {
            // Restored in finally, so a timed-out wait does not leave the shifted zone set for
            // other tests.
            TimeZone.setDefault(zone);
        }
        assertEquals("// theme store bundle, build 2\n", new String(Files.readAllBytes(current.toPath())));
        // The replaced bundle must survive in a sibling folder named after the current bundle
        // folder plus "_bak".
        assertEquals("old", new String(Files.readAllBytes(
                new File(BundlePaths.getCurrentBundleDir() + "_bak/" + BundlePaths.getBundleFileName()).toPath())));
    }

    /**
     * Shared by the success and failure tests: fills in both fields, taps submit and returns
     * without waiting, so the caller decides what outcome to wait for.
     */
    FeedBackActivity submitFeedback() {
        // the feedback address is fixed in the code; the JVM's proxy settings lead it here
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_content)).setText("The lock screen is great");
        ((EditText) activity.findViewById(R.id.edit_contact_information)).setText("user@mail.example");
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void feedbackFromTheFormReachesTheServer() throws Exception {
        final FeedBackActivity activity = submitFeedback();
        // Waits for the form to close, then checks the thanks toast and that exactly one entry
        // with the typed content was stored.
        waitFor(() -> activity.isFinishing());
        assertEquals(app.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getFeedbacks().size());
        assertEquals("The lock screen is great", server.getFeedbacks().get(0).get("content"));
    }

    @Test
    public void withTheServerStoppedEachCallFails() throws Exception {
        // With the server stopped, every request fails to connect, and each module call must
        // reject with code "-1" rather than resolve.
        server.stop();
        Result index = new Result();
        client.requestIndex(index);
        assertEquals("-1", index.rejection());
        Result list = new Result();
        client.requestThemeByType(2, 10, -1, list);
        assertEquals("-1", list.rejection());
        Result theme = new Result();
        client.requestTheme(101, theme);
        assertEquals("-1", theme.rejection());
        Result types = new Result();
        client.requestAllThemeType(types);
        assertEquals("-1", types.rejection());
        Result love = new Result();
        client.postLove(1, 101, love);
        assertEquals("-1", love.rejection());

        final FeedBackActivity activity = submitFeedback();
        // With nothing behind the proxy, the form must show the network error toast and stay open.
        waitFor(() -> app.getString(R.string.mobile_net_error_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
