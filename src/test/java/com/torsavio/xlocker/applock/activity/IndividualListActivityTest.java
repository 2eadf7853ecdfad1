/*
 * Robolectric test: a bare Activity hosts an AppLockFeatureView and its custom-lock child is
 * clicked. The intent that click started is captured. IndividualListActivity is then built from
 * that same intent, so the list screen gets whatever extras the click put in. The test counts the
 * adapter's rows after the header rows and checks that each row's image view holds a drawable.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import applock.AppContext;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.AppLockFeatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The "custom unlock" row opens the list of unlock styles (theme, calculator, radio), each
// row with its picture.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndividualListActivityTest {

    @Test
    public void customUnlockListsEachStyleWithItsPicture() {
        Application app = RuntimeEnvironment.getApplication();
        // Because @Config uses a plain Application, the app's own start does not run, so the
        // shared context is set here before any of the app's views are built.
        AppContext.setContext(app);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new AppLockFeatureView(main).findViewById(R.id.custom_lock).performClick();
        // If the click started nothing, this is null and the next line fails the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IndividualListActivity.class.getName(), next.getComponent().getClassName());

        IndividualListActivity list = Robolectric.buildActivity(IndividualListActivity.class, next).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.individ_listview);
        // Header rows come first in the adapter, so style rows start at the header count. For
        // example, with one header an adapter count of 4 leaves 3 styles at positions 1 to 3.
        int first = listView.getHeaderViewsCount();
        assertEquals(3, listView.getAdapter().getCount() - first);
        for (int i = first; i < listView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row for each position.
            ImageView picture = (ImageView) listView.getAdapter().getView(i, null, listView).findViewById(R.id.special_item_img);
            // BitmapFactory decodes each picture; a drawable that is no image file gives none
            assertNotNull(picture.getDrawable());
        }
    }
}
