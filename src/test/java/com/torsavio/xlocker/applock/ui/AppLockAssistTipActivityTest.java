package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The quick-unlock tip shows the title it is given, and "I know" returns OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockAssistTipActivityTest {

    /**
     * Depth-first search that is true as soon as the start view or any descendant is a TextView
     * showing exactly the text; partial matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTitleAndReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppLockAssistTipActivity.class)
                .putExtra("intent_extra_tip_title", "Fingerprint unlock");
        AppLockAssistTipActivity tip = Robolectric.buildActivity(AppLockAssistTipActivity.class, intent).setup().get();
        assertTrue(shows(tip.findViewById(R.id.title_bar), "Fingerprint unlock"));

        tip.findViewById(R.id.iknow).performClick();
        // The result code must be set before or while finishing, as the shadow reports it once the
        // click returns.
        assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
        assertTrue(tip.isFinishing());
    }
}
