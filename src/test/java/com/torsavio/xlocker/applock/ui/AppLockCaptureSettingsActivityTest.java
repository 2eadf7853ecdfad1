/*
 * Drives AppLockCaptureSettingsActivity through its switch and its tries picker and reads the
 * results from CapturePictureManager. It then opens a second instance to show the state was stored
 * rather than held by the first activity. The switch starts checked; turning it off must disable
 * capture and hide the tries row, and turning it back on re-enables capture before the picker is
 * opened from that row. findList finds the ListView inside the picker dialog's window.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import applock.AppContext;
import applock.CapturePictureManager;
import applock.RadioListView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// The capture switch and the number of wrong tries persist.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockCaptureSettingsActivityTest {

    @Test
    public void switchAndTimesPersist() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AppLockCaptureSettingsActivity activity = Robolectric.buildActivity(AppLockCaptureSettingsActivity.class).setup().get();
        CommonListRowSwitcher switcher = (CommonListRowSwitcher) activity.findViewById(R.id.capture_theft_enable);
        // Capture is expected to be on before anything is touched.
        assertTrue(switcher.isChecked());

        switcher.performClick();
        assertFalse(CapturePictureManager.getInstance().isCaptureTheftEnabled());
        // Turning capture off hides the tries row; the switch is turned back on before the row is
        // tapped below.
        assertEquals(View.GONE, activity.findViewById(R.id.capture_theft_times).getVisibility());
        switcher.performClick();
        assertTrue(CapturePictureManager.getInstance().isCaptureTheftEnabled());

        // the picker's rows are 1, 2, 3 and 5 tries
        activity.findViewById(R.id.capture_theft_times).performClick();
        RadioListView picker = (RadioListView) ShadowDialog.getLatestDialog();
        ListView rows = findList(picker.getWindow().getDecorView());
        // Position 3 is the fourth row, 5 tries; clicking the view that getView returns must store
        // the choice and close the dialog.
        rows.getAdapter().getView(3, null, rows).performClick();
        assertFalse(picker.isShowing());

        // A fresh activity reads from storage, so the 5 and the checked switch prove the choices
        // were kept.
        activity = Robolectric.buildActivity(AppLockCaptureSettingsActivity.class).setup().get();
        assertEquals(5, CapturePictureManager.getInstance().getCaptureTheftTimes());
        assertTrue(((CommonListRowSwitcher) activity.findViewById(R.id.capture_theft_enable)).isChecked());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
