/*
 * Robolectric tests for SetPasswordActivity, GateKeeperActivity and RetrievePasswordActivity,
 * started with the extras their callers pass. setUp removes any credential stored under ALIAS, so
 * each test starts without one and adds one only when it needs it. The draw helper turns cell
 * indices into touches at cell centres, using the view's cell size and padding. idle drains the
 * main looper after each step so posted UI changes apply. Returned patterns are strings of cell
 * index plus one: cells 0, 1, 2, 5 give "1236".
 */
package com.torsavio.xlocker.passwdsdkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import applock.AppSetup;
import applock.CredentialBuilder;
import applock.IdRes;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.passwdsdkui.widget.LockPatternView;
import com.torsavio.xlocker.ui.common.layout.CommonBottomBar1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The passwdsdkui screens as their callers start them: setting a pattern, the password gate
 * and recovery through the security question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordScreensTest {
    /**
     * The key the credential is stored under; the screens receive it as extra_password_alias.
     */
    private static final String ALIAS = "mobilesafe_applock_unique";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSetup.init(app);
        // Clears any credential left under the alias, so the gate and recovery tests control what
        // is stored.
        AppSetup.getInstance().removePassword(ALIAS);
    }

    // A pattern drawn twice, a differing second drawing refused, then question and answer.
    @Test
    public void setPatternTwiceThenQuestion() {
        // Type 1 opens the screen on pattern entry, which this test draws on.
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("extra_set_password_type", 1);
        Activity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // Drains the looper before the views are looked up, so setup work that was posted has run.
        idle();
        LockPatternView view = (LockPatternView) activity.findViewById(IdRes.lock_pattern_view);

        draw(view, 0, 1, 2, 5);
        // The second drawing differs from the first, so the confirmation fails.
        draw(view, 0, 3, 6, 7);
        // refused: still drawing, no result
        assertFalse(activity.isFinishing());
        // No answer field means the question step was never shown.
        assertNull(activity.findViewById(IdRes.answer));

        // After the refusal, the pattern must be drawn twice again before the question step
        // appears.
        draw(view, 0, 1, 2, 5);
        draw(view, 0, 1, 2, 5);
        EditText answer = (EditText) activity.findViewById(IdRes.answer);
        assertNotNull(answer);
        answer.setText("blue");
        ((CommonBottomBar1) activity.findViewById(IdRes.common_btn_bar)).getButtonOK().performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        // Mode 0 is reported for a pattern.
        assertEquals(0, data.getIntExtra("extra_mode", -1));
        assertEquals("1236", data.getStringExtra("extra_password"));
        assertEquals("blue", data.getStringExtra("extra_answer"));
        // The screen picks the question itself; the test only requires that one is set.
        assertFalse(data.getStringExtra("extra_question").isEmpty());
    }

    // C1 at 320x470dp: the pattern's tip stays above the pattern; switched to PIN, the screen is
    // titled, and its four key rows and "Use pattern" fit without overlapping.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setPasswordScreensFit() {
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("extra_set_password_type", 1);
        Activity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        idle();
        // No action bar; the title comes from the layout's own title view.
        assertNull(activity.getActionBar());
        // Both positions are in window coordinates, taken from getLocationInWindow.
        assertTrue(bottom(activity.findViewById(R.id.tip_view)) <= top(activity.findViewById(R.id.lock_pattern_view)));

        activity.findViewById(R.id.change_lock_mode).performClick();
        idle();
        assertEquals(activity.getString(R.string.psui_set_password),
                ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());
        // The last key's bottom within the decor view's height means the keypad is not cut off.
        assertTrue(bottom(activity.findViewById(R.id.psui_knumber_12)) <= activity.getWindow().getDecorView().getHeight());
        // The mode switch must start at or below the bottom of the row holding key 7.
        assertTrue(top(activity.findViewById(R.id.change_lock_mode)) >= bottom(activity.findViewById(R.id.psui_knumber_7)));
    }

    // The gate refuses a wrong pattern and returns the right one.
    @Test
    public void gateKeeperChecksStoredPattern() {
        // Stored as "1236", which draw(view, 0, 1, 2, 5) produces.
        AppSetup.getInstance().addPassword(new CredentialBuilder().setPackageName(ALIAS).setPassword("1236"));
        Intent intent = new Intent(app, GateKeeperActivity.class)
                .putExtra("extra_mode", 0).putExtra("extra_password_alias", ALIAS);
        Activity activity = Robolectric.buildActivity(GateKeeperActivity.class, intent).setup().get();
        idle();
        LockPatternView view = (LockPatternView) activity.findViewById(IdRes.lock_pattern_view);

        draw(view, 0, 3, 6, 7);
        assertFalse(activity.isFinishing());
        // A wrong pattern must vibrate for 300 ms, as the shadow vibrator records.
        assertEquals(300L, shadowOf((android.os.Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).getMilliseconds());

        draw(view, 0, 1, 2, 5);
        // The right pattern finishes the gate with RESULT_OK and returns the pattern.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1236", shadowOf(activity).getResultIntent().getStringExtra("extra_password"));
    }

    // "forgot password" on the gate goes through the recovery screen and returns code 2.
    @Test
    public void gateKeeperHandsForgotPasswordToRecovery() {
        Intent intent = new Intent(app, GateKeeperActivity.class)
                .putExtra("extra_mode", 0).putExtra("extra_password_alias", ALIAS);
        GateKeeperActivity activity = Robolectric.buildActivity(GateKeeperActivity.class, intent).setup().get();
        // Calls the handler directly instead of clicking a view.
        activity.onForgotPassword();
        Intent retrieve = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RetrievePasswordActivity.class.getName(), retrieve.getComponent().getClassName());
        assertEquals(ALIAS, retrieve.getStringExtra("extra_password_alias"));

        // Stands in for the recovery screen's answer. The gate must pass its password and answer
        // through with result code 2.
        shadowOf(activity).receiveResult(retrieve, Activity.RESULT_OK,
                new Intent().putExtra("extra_password", "1478").putExtra("extra_answer", "rex"));
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("1478", shadowOf(activity).getResultIntent().getStringExtra("extra_password"));
        assertEquals("rex", shadowOf(activity).getResultIntent().getStringExtra("extra_answer"));
    }

    // The right answer to the stored question leads to a new pattern, returned with the answer.
    @Test
    public void retrieveAsksQuestionThenNewPattern() {
        // The stored credential carries a question and an answer, which the recovery screen
        // checks.
        AppSetup.getInstance().addPassword(new CredentialBuilder().setPackageName(ALIAS).setPassword("1236")
                .setQuestion("Favourite colour?", "blue"));
        Intent intent = new Intent(app, RetrievePasswordActivity.class)
                .putExtra("extra_mode", 0).putExtra("extra_password_alias", ALIAS);
        Activity activity = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        idle();

        EditText answer = (EditText) activity.findViewById(IdRes.answer);
        answer.setText("red");
        ((CommonBottomBar1) activity.findViewById(IdRes.common_btn_bar)).getButtonOK().performClick();
        idle();
        // A wrong answer leaves the screen on the question, with no pattern view.
        assertNull(activity.findViewById(IdRes.lock_pattern_view));

        // The same field is reused, since the wrong answer kept the question step on screen.
        answer.setText("blue");
        ((CommonBottomBar1) activity.findViewById(IdRes.common_btn_bar)).getButtonOK().performClick();
        idle();
        LockPatternView view = (LockPatternView) activity.findViewById(IdRes.lock_pattern_view);
        draw(view, 2, 4, 6, 7);
        // Drawn twice to confirm; cells 2, 4, 6, 7 give "3578".
        draw(view, 2, 4, 6, 7);

        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("3578", data.getStringExtra("extra_password"));
        assertEquals("blue", data.getStringExtra("extra_answer"));
        // The stored credential is checked afterwards: both the reset with the answer and the
        // match against the new pattern must return true.
        assertTrue(AppSetup.getInstance().getPassword(ALIAS).resetPassword(new String[] {"blue"}, "3578"));
        assertTrue(AppSetup.getInstance().getPassword(ALIAS).matches("3578"));
    }

    private static int top(View view) {
        int[] xy = new int[2];
        // Fills xy with the view's x and y in the window; only y is used.
        view.getLocationInWindow(xy);
        return xy[1];
    }

    private static int bottom(View view) {
        // The top position plus the measured height.
        return top(view) + view.getHeight();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // cells 0..8 row by row, drawn in one stroke.
    private static void draw(LockPatternView view, int... cells) {
        // Cell sizes come from the view's static helpers, so the touch points follow its current
        // layout.
        float w = LockPatternView.getCellWidth(view);
        float h = LockPatternView.getCellHeight(view);
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Column is index % 3 and row is index / 3. Cell 5 gives column 2 and row 1, so x =
            // padLeft + 2.5w and y = padTop + 1.5h.
            x = view.getPaddingLeft() + (cells[i] % 3) * w + w / 2;
            y = view.getPaddingTop() + (cells[i] / 3) * h + h / 2;
            // The first point is a DOWN event and the rest are MOVE events. All share time t, so
            // the cells join one stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP at the last point ends the stroke. x and y start at 0 only so they are assigned
        // when no cells are given.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Drains the looper so the screen's reaction to the finished pattern has run before the
        // caller checks it.
        idle();
    }
}
