package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import applock.AppContext;
import applock.LockStateManager;
import applock.PrefsReader;
import applock.RedPointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// O2: the proximity-lock feature carries a red dot on the settings entry until its screen has been
// opened once; then it is gone, also after a restart.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
}
