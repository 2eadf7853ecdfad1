package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.ListView;

import applock.AppContext;
import applock.LockStateManager;
import applock.PrefsReader;
import applock.RedPointManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.FuncItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

// The proximity-lock feature carries a red dot on the settings entry until its screen has been
// opened once; then it is gone, also after a restart. The main screen's quick-unlock cell carries
// one while a quick-unlock item is new, until that item's screen has been opened.
@RunWith(RobolectricTestRunner.class)
public class RedDotTest {

    @Test
    public void redDotShowsUntilFeatureScreenIsSeen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // as AppInitializer does at start
        RedPointManager.getInstance().init();
        LockStateManager.getInstance().initProximityLock();
        assertTrue(LockStateManager.getInstance().hasActiveIndicator());

        Robolectric.buildActivity(AppLockProximitySetActivity.class).setup();
        assertFalse(LockStateManager.getInstance().hasActiveIndicator());
        assertFalse(PrefsReader.getBoolean2(app, "PREF_NEED_RED_DOT", true));

        // on the next start the stored state keeps it off
        LockStateManager.getInstance().initProximityLock();
        assertFalse(LockStateManager.getInstance().hasActiveIndicator());
    }

    private static FuncItemView quickUnlockCell() {
        LockMainActivity main = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        return (FuncItemView) main.findViewById(R.id.func_quick_unlock);
    }

    @Test
    public void quickUnlockDotShowsWhileFingerprintItemIsNew() {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        RedPointManager.getInstance().init();
        FuncItemView cell = quickUnlockCell();
        assertTrue(cell.isRedPointShow());

        cell.performClick();
        AppLockAssistEntryActivity chooser = Robolectric.buildActivity(AppLockAssistEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).performClick();
        Robolectric.buildActivity(AppLockFingerSetActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
        assertFalse(quickUnlockCell().isRedPointShow());
    }
}
