/*
 * Follows the skin path from the main screen. The theme cell opens SkinListActivity, its single
 * row opens SkinDetailActivity, and the apply button there writes the chosen skin into
 * AppLockPrefs. The skin name is set to "other" before the main process is initialized, so the
 * final checks can only pass if applying changed it. They read the name, its report id and its
 * suffixed name back from AppLockPrefs.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import applock.AppContext;
import applock.AppInitializer;
import applock.AppLockPrefs;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.LockMainActivity;
import com.torsavio.xlocker.applock.ui.view.FuncItemView;
import com.torsavio.xlocker.applock.ui.view.SkinItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Without React Native the main screen's theme cell opens the skin list; a skin chosen
// there opens its detail, and applying it makes it the lock skin.
@RunWith(RobolectricTestRunner.class)
public class SkinListActivityTest {

    @Test
    public void themeEntryListsSkinsAndDetailAppliesOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AppLockPrefs.setSkinName("other");
        AppInitializer.initMainProcess();

        LockMainActivity main = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        FuncItemView theme = (FuncItemView) main.findViewById(R.id.func_theme);
        // The cell's label is checked first, so the click is known to land on the cell that names
        // the theme feature.
        assertEquals(app.getString(R.string.applock_feature_theme), theme.getTextView().getText().toString());
        theme.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinListActivity.class.getName(), next.getComponent().getClassName());

        SkinListActivity list = Robolectric.buildActivity(SkinListActivity.class, next).setup().get();
        // Draining the main looper lets the list's adapter fill before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) list.findViewById(R.id.individ_listview);
        assertEquals(1, listView.getAdapter().getCount());
        // The row is built straight from the adapter with no recycled view. Its click is read from
        // the application's queue of started activities, not the list's.
        SkinItemLayout item = (SkinItemLayout) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.individ_left_item);
        assertEquals("Mayfly", ((TextView) item.findViewById(R.id.skin_des)).getText().toString());

        item.performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SkinDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, detailIntent).setup().get();
        Button button = (Button) detail.findViewById(R.id.skin_detail_button);
        assertEquals(app.getString(R.string.skin_detail_apply), button.getText().toString());

        // After applying, the button must switch to the applied label, checked last.
        button.performClick();
        assertEquals("mayfly", AppLockPrefs.getSkinName());
        assertEquals(1, AppLockPrefs.getSkinReportId());
        assertEquals("mayflya", AppLockPrefs.getSkinNameWithSuffix());
        assertEquals(app.getString(R.string.skin_detail_applied), button.getText().toString());
    }
}
