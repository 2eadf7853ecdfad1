package com.torsavio.xlocker.applock.locker.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import applock.AppContext;
import applock.LoginManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// M3: the lock screen shows the first item of the promotion config; once closed it is used up and
// the next lock screen goes without it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionViewTest {

    private static PromotionView openLockScreen(Application app) {
        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PromotionView) lock.findViewById(R.id.promotion);
    }

    @Test
    public void lockScreenShowsConfiguredItemUntilClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        assertTrue(LoginManager.getInstance().login("1235", 0, "Your pet", "rex"));
        File banner = new File(app.getFilesDir(), "banner.png");
        FileOutputStream png = new FileOutputStream(banner);
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        FileOutputStream out = app.openFileOutput("promotion_config.dat", 0);
        out.write(("{\"items\":[{\"id\":\"p1\",\"title\":\"Night theme\",\"description\":\"Try it\","
                + "\"button_text\":\"Get\",\"type\":\"function\",\"image\":\"" + banner.getAbsolutePath() + "\","
                + "\"max_show\":3,\"function\":{\"main_class\":\"http://localhost/app.apk\"}},"
                + "{\"id\":\"p2\",\"title\":\"Other\"}]}").getBytes("UTF-8"));
        out.close();

        PromotionView view = openLockScreen(app);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Night theme", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Try it", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals("Get", ((TextView) view.findViewById(R.id.apply)).getText().toString());

        // the close icon has a size to tap
        assertTrue(view.findViewById(R.id.close).getWidth() > 1);
        view.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.GONE, openLockScreen(app).getVisibility());
    }
}
