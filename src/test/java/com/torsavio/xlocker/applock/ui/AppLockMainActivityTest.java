/*
 * Builds AppLockMainActivity over three installed apps, with only com.example.bank locked, then
 * taps rows and watches both the checkboxes and the row order. labels renders each app row as its
 * label plus "+" when its checkbox is checked, so one string captures order and lock state
 * together. After each tap the test waits for the list to settle into the expected string, then
 * checks the lock state in AppLockManager3.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import applock.AppLockManager;
import applock.AppLockManager3;

import com.torsavio.xlocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The ListView main screen shows the same list and a tap locks or unlocks the app and moves
 * its row.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockMainActivityTest {

    @Before
    public void setUp() throws Exception {
        ListHost.newProcess();
        ListHost.installApp("com.example.bank", "Bank");
        ListHost.installApp("com.example.alpha", "Alpha");
        ListHost.installApp("com.whatsapp", "Zapp");
        // Bank is the only app locked before the screen opens; app lock itself is switched on
        // after the guard starts.
        AppLockManager3.getInstance().lockApp("com.example.bank");
        ListHost.startGuard(3);
        AppLockManager.getInstance().setAppLockEnabled(true);
    }

    /** The row views as the list gets them from its adapter. */
    private static List<View> rows(ListView list) {
        // getView with a null convertView builds each row anew; rows without the app label view
        // are skipped, so other kinds of row never enter rows or labels.
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.applist_item_text) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String labels(ListView list) {
        List<String> labels = new ArrayList<String>();
        for (View row : rows(list)) {
            labels.add(((TextView) row.findViewById(R.id.applist_item_text)).getText()
                    + (((CheckBox) row.findViewById(R.id.applist_item_checkbox)).isChecked() ? "+" : ""));
        }
        return labels.toString();
    }

    @Test
    public void tapLocksAndUnlocks() {
        ActivityController<AppLockMainActivity> controller = Robolectric.buildActivity(AppLockMainActivity.class).setup();
        AppLockMainActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.apps_main_list);
        // Starting order: the locked Bank first, then Zapp ahead of Alpha.
        assertEquals("[Bank+, Zapp, Alpha]", labels(list));

        // Index 2 is Alpha in "[Bank+, Zapp, Alpha]"; locking it moves it to the top, giving
        // "[Alpha+, Bank+, Zapp]".
        rows(list).get(2).performClick();
        ListHost.waitFor(() -> labels(list).equals("[Alpha+, Bank+, Zapp]"));
        assertEquals("[Alpha+, Bank+, Zapp]", labels(list));
        assertTrue(AppLockManager3.getInstance().isLocked("com.example.alpha"));

        // Index 1 is now Bank; unlocking it moves it below Zapp, giving "[Alpha+, Zapp, Bank]".
        rows(list).get(1).performClick();
        ListHost.waitFor(() -> labels(list).equals("[Alpha+, Zapp, Bank]"));
        assertEquals("[Alpha+, Zapp, Bank]", labels(list));
        assertTrue(!AppLockManager3.getInstance().isLocked("com.example.bank"));
        // Runs the activity through pause, stop and destroy, so its teardown code runs within the
        // test as well.
        controller.pause().stop().destroy();
    }
}
