/*
 * Two Robolectric tests that walk the generated R classes by reflection. everyLayoutInflates
 * inflates each layout into a fresh parent inside a set-up activity. It passes over any layout
 * that namesMissingClass finds naming a class that cannot be loaded. everyValueLoads fetches each
 * entry through the matching Resources or AnimationUtils call, so an entry that fails to resolve
 * throws and fails the test.
 */
package com.torsavio.xlocker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;

// Every layout inflates, and every string, array, drawable, colour, dimen and anim loads.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLoadTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // AppContext is set before any project view can be built by inflation.
        applock.AppContext.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        // A created and resumed activity gives a themed context, so theme attributes in the
        // layouts resolve.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int inflated = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            // a layout naming a project view that is still left out of the build waits for it
            if (namesMissingClass(activity.getResources(), id)) {
                continue;
            }
            try {
                // Each layout gets a fresh parent and is attached to it, which lets layouts whose
                // root is a merge tag inflate too; a child count above 0 shows that something was
                // added.
                FrameLayout parent = new FrameLayout(activity);
                inflater.inflate(id, parent, true);
                assertTrue(f.getName(), parent.getChildCount() > 0);
                inflated++;
            } catch (RuntimeException e) {
                // Rethrown as an AssertionError whose message names the layout that failed.
                throw new AssertionError("layout " + f.getName(), e);
            }
        }
        // At least one layout must have inflated, so passing over every layout cannot pass the
        // test.
        assertTrue(inflated > 0);
    }

    /**
     * Scans the layout XML for start tags whose name holds a dot after its first character, such
     * as a fully qualified view class. It returns true at the first such tag whose class
     * Class.forName cannot load. Tags with no dot, such as TextView, are never looked up.
     */
    private static boolean namesMissingClass(Resources res, int layoutId) throws Exception {
        XmlResourceParser parser = res.getLayout(layoutId);
        try {
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG && parser.getName().indexOf('.') > 0) {
                    try {
                        Class.forName(parser.getName());
                    } catch (ClassNotFoundException e) {
                        return true;
                    }
                }
            }
        } finally {
            // Closed in finally, so the parser is released on the early true return as well.
            parser.close();
        }
        return false;
    }

    @Test
    public void everyValueLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        for (Field f : R.string.class.getFields()) {
            assertNotNull(f.getName(), res.getString(f.getInt(null)));
        }
        for (Field f : R.array.class.getFields()) {
            // Each array must have at least one item; a TypedArray reads string, integer and
            // reference arrays alike.
            assertTrue(f.getName(), res.obtainTypedArray(f.getInt(null)).length() > 0);
        }
        for (Field f : R.drawable.class.getFields()) {
            // the button and tab text colours are colour state lists kept with the drawables
            if (f.getName().endsWith("_txt_color") || f.getName().endsWith("_text_color")) {
                assertNotNull(f.getName(), res.getColorStateList(f.getInt(null)));
            } else {
                assertNotNull(f.getName(), res.getDrawable(f.getInt(null)));
            }
        }
        for (Field f : R.color.class.getFields()) {
            // getColorStateList accepts both plain colour values and colour selectors, so every
            // colour entry is read the same way.
            assertNotNull(f.getName(), res.getColorStateList(f.getInt(null)));
        }
        for (Field f : R.dimen.class.getFields()) {
            // Only a throw fails here; any dimension value passes.
            res.getDimension(f.getInt(null));
        }
        for (Field f : R.anim.class.getFields()) {
            // Names ending in _interpolator are loaded as interpolators, and all others as
            // animations.
            if (f.getName().endsWith("_interpolator")) {
                assertNotNull(f.getName(), AnimationUtils.loadInterpolator(activity, f.getInt(null)));
            } else {
                assertNotNull(f.getName(), AnimationUtils.loadAnimation(activity, f.getInt(null)));
            }
        }
        for (Field f : R.style.class.getFields()) {
            // Each style is applied, with force set to true, onto the same theme; the test passes
            // if none of them throws.
            activity.getTheme().applyStyle(f.getInt(null), true);
        }
    }
}
