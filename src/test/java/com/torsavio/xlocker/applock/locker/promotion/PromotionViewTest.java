package com.torsavio.xlocker.applock.locker.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import applock.AppContext;
import applock.PromotionConfig;
import applock.PromotionItem;
import applock.PromotionViewListener;

import com.torsavio.xlocker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// M3: the lock screen's promotion banner shows the first item of the promotion config; closing it
// uses the item up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionViewTest {

    @Test
    public void showsFirstConfiguredItemUntilClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        File banner = new File(app.getFilesDir(), "banner.png");
        FileOutputStream png = new FileOutputStream(banner);
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        FileOutputStream out = app.openFileOutput("promotion_config.dat", 0);
        out.write(("{\"items\":[{\"id\":\"p1\",\"title\":\"Night theme\",\"description\":\"Try it\","
                + "\"button_text\":\"Get\",\"type\":\"function\",\"image\":\"" + banner.getAbsolutePath() + "\","
                + "\"max_show\":3,\"function\":{\"main_class\":\"http://127.0.0.1/app.apk\"}},"
                + "{\"id\":\"p2\",\"title\":\"Other\"}]}").getBytes("UTF-8"));
        out.close();

        PromotionItem item = PromotionConfig.getInstance().getFirstItem();
        assertNotNull(item);
        assertTrue(item.isAvailable());
        assertTrue(item.isTypeFunction());
        assertEquals("http://127.0.0.1/app.apk", item.function.mainClass);

        PromotionView view = new PromotionView(app);
        final boolean[] closed = new boolean[1];
        view.setPromotionEntity(item);
        view.setEventListener(new PromotionViewListener() {
            public void onShow(PromotionView v) {
                closed[0] = true;
            }

            public void onClick(PromotionView v) {
            }

            public void onDismiss(PromotionView v) {
            }
        });
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Night theme", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Try it", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals("Get", ((TextView) view.findViewById(R.id.apply)).getText().toString());

        view.findViewById(R.id.close).performClick();
        assertTrue(closed[0]);
        assertFalse(item.isAvailable());
    }
}
