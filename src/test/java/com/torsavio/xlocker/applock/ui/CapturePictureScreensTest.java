/*
 * Tests the capture photo list and its detail screen against one capture row. oneCapture inserts
 * that row through the content provider and points it at a real 40 by 30 JPEG in the app's files
 * directory. The list test builds the row from the adapter and checks the intent its click starts.
 * The detail test opens the detail through startDetail, then checks the read state and that delete
 * removes both the row and the file.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import applock.AppContext;
import applock.CapturePictureContract;
import applock.CapturePictureManager;
import applock.Record;

import com.torsavio.xlocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

// The photo list shows a new capture; the detail shows it, marks it read and deletes it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapturePictureScreensTest {
    /**
     * The image file shared by setup and the tests; the detail test checks that delete removes it.
     */
    private File picture;

    @Before
    public void oneCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the insert, so code that reads AppContext during the provider call gets this
        // application.
        AppContext.setContext(app);
        picture = new File(app.getFilesDir(), "intruder.jpg");
        // A real JPEG is written so the detail screen has a bitmap it can decode, which the detail
        // test asserts is non-null.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ContentValues values = new ContentValues();
        values.put("package", "com.example.mail");
        values.put("path", picture.getPath());
        // new = 1 marks the capture unread. The list shows new_dot for it, and opening the detail
        // must bring the unread count from 1 to 0.
        values.put("new", 1);
        values.put("label", "Mail");
        app.getContentResolver().insert(CapturePictureContract.CONTENT_URI, values);
    }

    @Test
    public void listShowsNewCaptureAndOpensItsDetail() {
        AppLockCapturePictureActivity activity = Robolectric.buildActivity(AppLockCapturePictureActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.pic_list);
        // row 0 is the count header
        assertEquals(2, list.getAdapter().getCount());
        // The row view is built straight from the adapter, with no layout pass. Position 1 is the
        // only capture, since position 0 is the header.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_dot).getVisibility());
        // The label "Mail" from setup ends up inside this row text.
        assertEquals("Tried to open Mail", ((TextView) row.findViewById(R.id.capture_pic_text1)).getText().toString());

        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLockCapturePictureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(picture.getPath(), detail.getStringExtra("pic_path"));
        // The unread flag travels to the detail in the item_new extra.
        assertTrue(detail.getBooleanExtra("item_new", false));
    }

    @Test
    public void detailMarksReadAndDeleteRemovesRowAndFile() {
        // Setup inserted exactly one capture, so index 0 is that record.
        Record record = (Record) CapturePictureManager.getInstance().queryAllCaptures().get(0);
        // startDetail runs on the application. Its intent is then taken from the application
        // shadow and used to build the activity, so the detail gets the same extras a real start
        // would carry.
        AppLockCapturePictureDetailActivity.startDetail(RuntimeEnvironment.getApplication(), record);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppLockCapturePictureDetailActivity activity = Robolectric.buildActivity(AppLockCapturePictureDetailActivity.class, intent).setup().get();

        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pic_detail_id)).getDrawable()).getBitmap());
        assertEquals(0, CapturePictureManager.getInstance().countNewCaptures());

        // On this screen the top bar's setting image deletes the capture. The click must finish
        // the screen and remove both the file and the provider row.
        activity.findViewById(R.id.common_img_setting).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(picture.exists());
        Cursor c = activity.getContentResolver().query(CapturePictureContract.CONTENT_URI, null, null, null, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
