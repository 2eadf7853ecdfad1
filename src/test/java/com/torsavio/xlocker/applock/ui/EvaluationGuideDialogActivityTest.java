package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import applock.AppContext;
import applock.PrefsReader;
import applock.PrefsWriter;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// M4: after a face unlock the rate prompt opens when its last showing is over three days old, not
// again within three days; "rate" opens the store page and is remembered.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationGuideDialogActivityTest {

    @Test
    public void promptOpensOncePerThreeDaysAndRateOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        PrefsWriter.setLong(app, "pref_evaluation_tip_shown_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);

        assertTrue(EvaluationGuideDialogActivity.shouldShowFaceTip());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EvaluationGuideDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("extra_type", 0));
        // a fingerprint unlock right after does not open it again
        assertFalse(EvaluationGuideDialogActivity.shouldShowFingerprintTip());
        assertNull(shadowOf(app).getNextStartedActivity());

        EvaluationGuideDialogActivity activity = Robolectric.buildActivity(EvaluationGuideDialogActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.evaluation_face_tip), activity.contentView.getText().toString());
        assertEquals(app.getString(R.string.rate_later), activity.leftButton.getText().toString());
        assertEquals(app.getString(R.string.rate), activity.middleButton.getText().toString());

        activity.middleButton.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertTrue(PrefsReader.getBoolean2(app, "pref_evaluation_tip_user_click_ok", false));
        assertTrue(activity.isFinishing());
    }
}
