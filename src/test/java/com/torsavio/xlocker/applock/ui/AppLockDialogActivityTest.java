package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.torsavio.xlocker.R;

// The work-mode notice, a dialog built on CommonDialogActivity.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockDialogActivityTest {

    @Test
    public void showsMessageAndOneButtonThatCloses() {
        ActivityController<AppLockDialogActivity> controller = Robolectric.buildActivity(AppLockDialogActivity.class).setup();
        AppLockDialogActivity activity = controller.get();

        assertEquals(activity.getString(R.string.applock_work_mode_screen_lock_toast), activity.contentView.getText().toString());
        assertEquals(View.GONE, activity.leftButton.getVisibility());
        assertEquals(View.VISIBLE, activity.middleButton.getVisibility());
        assertEquals(activity.getString(R.string.applock_i_know), activity.middleButton.getText().toString());
        // isShown also requires every ancestor to be visible, which the button's own getVisibility
        // does not check.
        assertTrue(activity.middleButton.isShown());

        assertFalse(activity.isFinishing());
        activity.middleButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
