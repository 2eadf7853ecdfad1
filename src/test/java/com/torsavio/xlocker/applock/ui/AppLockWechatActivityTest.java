/*
 * Checks the three part-lock rows of AppLockWechatActivity. They must start checked, a checkbox
 * click must store false under the row's key, and a second instance must read the keys back. The
 * plain Application class is configured, so the manifest's application class does not run.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import applock.PrefsReader;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The three WeChat part locks start on and keep what the user sets on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockWechatActivityTest {

    /**
     * Every row holds its checkbox under the same id, so the row id alone picks the box.
     */
    private static CheckBox box(Activity a, int rowId) {
        return (CheckBox) a.findViewById(rowId).findViewById(R.id.applock_row_checkbox);
    }

    @Test
    public void switchesPersist() {
        Activity first = Robolectric.buildActivity(AppLockWechatActivity.class).setup().get();
        assertTrue(box(first, R.id.wechat_wallet).isChecked());
        assertTrue(box(first, R.id.wechat_friends).isChecked());
        assertTrue(box(first, R.id.wechat_entry).isChecked());

        box(first, R.id.wechat_wallet).performClick();
        box(first, R.id.wechat_entry).performClick();
        // Each default is the opposite of the expected value. The wallet and entry asserts pass
        // only if their clicks stored false, and the friends assert only if true was stored for
        // that untouched row.
        assertFalse(PrefsReader.getBoolean2(first, "app_lock_wechat_wallet", true));
        assertTrue(PrefsReader.getBoolean2(first, "app_lock_wechat_friends", false));
        assertFalse(PrefsReader.getBoolean2(first, "app_lock_wechat_entry", true));
        // an unlocked part shows its right text
        assertEquals(View.VISIBLE, first.findViewById(R.id.wechat_wallet)
                .findViewById(R.id.applock_row_right_text).getVisibility());

        // A new instance has no state in memory, so its checkboxes can only come from the stored
        // keys.
        Activity again = Robolectric.buildActivity(AppLockWechatActivity.class).setup().get();
        assertFalse(box(again, R.id.wechat_wallet).isChecked());
        assertTrue(box(again, R.id.wechat_friends).isChecked());
        assertFalse(box(again, R.id.wechat_entry).isChecked());
    }
}
