package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import applock.AppLockManager3;

import com.torsavio.xlocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The main list shows the installed apps, locked ones on top and preset ones first
 * among the rest; a tap locks the app in the guard's list and moves its row.
 */
@RunWith(RobolectricTestRunner.class)
public class LockMainActivityTest {

    @Before
    public void setUp() {
        ListHost.newProcess();
        ListHost.installApp("com.example.lm.bank", "Bank");
        ListHost.installApp("com.example.lm.alpha", "Alpha");
        // com.whatsapp is in the preset list (asset applock_v5_data)
        ListHost.installApp("com.whatsapp", "Zapp");
        AppLockManager3.getInstance().lockApp("com.example.lm.bank");
        ListHost.startGuard(3);
    }

    /** Labels of the app rows from top to bottom, a locked one marked with "+". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.applist_item_text);
            if (label != null) {
                CheckBox box = (CheckBox) row.findViewById(R.id.applist_item_checkbox);
                rows.add(label.getText() + (box.isChecked() ? "+" : ""));
            }
        }
        return rows;
    }

    @Test
    public void tapLocksAppAndMovesRow() throws Exception {
        ActivityController<LockMainActivity> controller = Robolectric.buildActivity(LockMainActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycleView);
        assertEquals("[Bank+, Zapp, Alpha]", rows(list).toString());

        View alpha = list.getChildAt(list.getChildCount() - 1);
        alpha.performClick();
        ListHost.waitFor(() -> rows(list).toString().equals("[Alpha+, Bank+, Zapp]"));
        assertEquals("[Alpha+, Bank+, Zapp]", rows(list).toString());
        Application app = RuntimeEnvironment.getApplication();
        File cfg = new File(app.getFilesDir(), "plugins_v3_data/applock/files/applock_cfg");
        assertTrue(new String(Files.readAllBytes(cfg.toPath())).contains("com.example.lm.alpha"));

        // start/stop register and remove the app indexing action (on its stand-in)
        controller.pause().stop().destroy();
    }
}
