/*
 * Drives the promotion card on the lock screen in Robolectric. Each test signs in and writes a
 * small PNG banner and a promotion_config.dat whose first item points its function at a file URL
 * on a local ThemeServer. It then starts MayflyLockActivity and reads its PromotionView. The tests
 * check the card's texts, that a closed card stays hidden on the next lock screen, and that Get
 * leads to an install intent. They also check that a 404 download reports failure through
 * DownloadManager2 and that a failed Get leaves an unrelated file in the download directory alone.
 */
package com.torsavio.xlocker.applock.locker.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import applock.AjaxCallBackStub;
import applock.AjaxClient;
import applock.AppContext;
import applock.DownloadManager2;
import applock.LoginManager;
import applock.PromotionItem;
import applock.ThemeServer;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.MayflyLockActivity;
import com.torsavio.xlocker.applock.ui.ListHost;
import com.torsavio.xlocker.applock.net.ResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The lock screen shows the first item of the promotion config; once closed it is used up and
// the next lock screen goes without it. Its "Get" button downloads the app (from the theme
// server stand-in) and opens the package installer on it; a download that gets a 404 fails.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionViewTest {
    // one server for the class: the config is read once a process, so both tests write the same one.
    private static ThemeServer server;

    /**
     * Port 0 lets the system pick a free port, and fileUrl reads the chosen one back, so the
     * config can only be written after this has run.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ThemeServer.start(0, new File("stubs/applock/theme_server.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a theme file URL on the running server; theme 101 is the one the config's Get button
     * uses, and 999 is the one the tests expect the server to answer with 404.
     */
    private static String fileUrl(int themeId) {
        return "http://127.0.0.1:" + server.getPort() + "/lock/theme/file/" + themeId;
    }

    /**
     * Passes the package name in _pkgName, sets the activity up fully and idles the main looper so
     * that posted work, such as loading the promotion, runs before the view is looked up.
     */
    private static PromotionView openLockScreen(Application app) {
        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PromotionView) lock.findViewById(R.id.promotion);
    }

    /**
     * The order matters: the context is set before login, and the banner exists before its
     * absolute path is embedded in the config. The login result is asserted so that a failed
     * sign-in stops the test here.
     */
    private static Application setUpPromotion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        assertTrue(LoginManager.getInstance().login("1235", 0, "Your pet", "rex"));
        File banner = new File(app.getFilesDir(), "banner.png");
        FileOutputStream png = new FileOutputStream(banner);
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        // Mode 0 is MODE_PRIVATE, so each call replaces the config instead of appending to it; p1
        // is the item the tests expect on screen, while p2 carries only an id and a title.
        FileOutputStream out = app.openFileOutput("promotion_config.dat", 0);
        out.write(("{\"items\":[{\"id\":\"p1\",\"title\":\"Night theme\",\"description\":\"Try it\","
                + "\"button_text\":\"Get\",\"type\":\"function\",\"image\":\"" + banner.getAbsolutePath() + "\","
                + "\"max_show\":3,\"function\":{\"main_class\":\"" + fileUrl(101) + "\"}},"
                + "{\"id\":\"p2\",\"title\":\"Other\"}]}").getBytes("UTF-8"));
        out.close();
        return app;
    }

    @Test
    public void lockScreenShowsConfiguredItemUntilClosed() throws Exception {
        Application app = setUpPromotion();
        PromotionView view = openLockScreen(app);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Night theme", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Try it", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals("Get", ((TextView) view.findViewById(R.id.apply)).getText().toString());

        // the close icon has a size to tap
        assertTrue(view.findViewById(R.id.close).getWidth() > 1);
        // Clicking close must both hide the card and mark it used, since a fresh lock screen built
        // below over the same config also comes up GONE.
        view.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.GONE, openLockScreen(app).getVisibility());
    }

    @Test
    public void getDownloadsTheAppAndOpensTheInstaller() throws Exception {
        final Application app = setUpPromotion();
        openLockScreen(app).findViewById(R.id.apply).performClick();
        final Intent[] install = new Intent[1];
        // The download finishes off the test thread, so the test polls until the application
        // records a started activity; the one-element array lets the lambda hand that intent back.
        ListHost.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer intent points at a file path, and a non-empty file there shows the bytes
        // were written before the intent was sent.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);

        // a URL the server answers with 404 fails and leaves no file
        final ResponseData[] failed = new ResponseData[1];
        File target = new File(Environment.getExternalStorageDirectory(), "missing.apk");
        // Calls the download manager directly with a fixed target on external storage; the
        // callback keeps only the ResponseData passed to onFailure.
        DownloadManager2.getInstance().download(fileUrl(999), target.getAbsolutePath(), false, new AjaxCallBackStub() {
            public int getState() { return 3000; }
            public boolean isFinished() { return true; }
            public void onStart(String url) {}
            public void onProgress(String url, long count, long current) {}
            public void onSuccess(String url, ResponseData data) {}
            public void onFailure(String url, ResponseData data) { failed[0] = data; }
        });
        ListHost.waitFor(() -> failed[0] != null);
        // The failure reports code 2 in its ResponseData, leaves no target file, and starts no
        // activity.
        assertEquals(2, failed[0].code);
        assertTrue(!target.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedGetKeepsOtherDownloads() throws Exception {
        Application app = setUpPromotion();
        // This file is created in xlock/download before the lock screen opens, and it must still
        // exist after the failed Get.
        File keep = new File(Environment.getExternalStorageDirectory(), "xlock/download/keep.apk");
        keep.getParentFile().mkdirs();
        assertTrue(keep.createNewFile());
        PromotionView view = openLockScreen(app);
        PromotionItem item = view.getPromotionEntity();
        // The test points the shown item at the URL the server answers with 404 before clicking
        // Get, and sets it back to 101 once the requests are done.
        item.function.mainClass = fileUrl(999);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AjaxClient.executor;
        view.findViewById(R.id.apply).performClick();
        // Waits until the AjaxClient executor has completed every task it was given, so the failed
        // request and anything run after it are done before keep is checked.
        ListHost.waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
        item.function.mainClass = fileUrl(101);
        assertTrue(keep.exists());
    }
}
