/*
 * Opens AppLockProximitySetActivity twice in one process. On the first visit the switch stays
 * hidden behind the guide until go_enter is tapped, and turning it on must enable proximity lock
 * in ProximityLockManager. The first activity is destroyed before the second is built, and the
 * second must skip the guide and show the switch checked, so both facts come from stored state.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import applock.ProximityLockManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The first visit shows the guide; the switch then turns proximity lock on, and the next
 * visit shows the switch as it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockProximitySetActivityTest {

    @Test
    public void switchPersists() {
        ListHost.newProcess();
        ListHost.startGuard(0);
        ActivityController<AppLockProximitySetActivity> first =
                Robolectric.buildActivity(AppLockProximitySetActivity.class).setup();
        AppLockProximitySetActivity activity = first.get();
        CommonListRowSwitcher proximity = (CommonListRowSwitcher) activity.findViewById(R.id.proximity_enable);
        // The guide is shown first, so the switch starts hidden.
        assertEquals(View.GONE, proximity.getVisibility());
        activity.findViewById(R.id.go_enter).performClick();
        assertEquals(View.VISIBLE, proximity.getVisibility());
        proximity.performClick();
        // The click alone must update the manager; no pause or save step runs in between.
        assertTrue(ProximityLockManager.getInstance().isProximityLockEnabled());
        first.pause().stop().destroy();

        AppLockProximitySetActivity again = Robolectric.buildActivity(AppLockProximitySetActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.guide).getVisibility());
        assertTrue(((CommonListRowSwitcher) again.findViewById(R.id.proximity_enable)).isChecked());
    }
}
