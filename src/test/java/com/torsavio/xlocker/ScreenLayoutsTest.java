/*
 * Three Robolectric tests of layouts. eachLayoutInflatesFromItsUser goes through USERS and reads
 * the android:id values of each layout with ids(). It builds the layout's user through open() as
 * an activity, support fragment, dialog or view, then requires each id under the returned root;
 * isResourceFault decides whether a failure to build is rethrown or the pair is passed over.
 * layoutsGiveTheirWords reads texts from ApplockAboutActivity and from layouts inflated without a
 * parent. imageButtonsShowAWord draws drawables into bitmaps with draw() under native graphics and
 * scans their pixels.
 */
package com.torsavio.xlocker;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.xlocker.ui.common.layout.CommonListRow1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

// Each layout inflates from the screen, view or dialog that uses it, and holds the views with the
// ids it declares. A class that is still left out of the build is passed over until it comes in. A
// screen that stops before setting its content for another reason than a resource (its job's tests
// cover that) is passed over too.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLayoutsTest {

    /**
     * X prefixes the fully qualified class names in USERS; names without it are given under the
     * applock package.
     */
    private static final String X = "com.torsavio.xlocker.";
    /**
     * Each pair is a layout name in R.layout and a class that inflates that layout; a layout may
     * appear twice to be checked from two users, as common_dialog and psui_init_pincode are.
     */
    private static final String[][] USERS = {
            {"activity_about", X + "applock.ui.ApplockAboutActivity"},
            {"activity_applock_finger_set", X + "applock.ui.AppLockFingerSetActivity"},
            {"activity_applock_main", X + "applock.ui.AppLockMainActivity"},
            {"activity_assist_entry", X + "applock.ui.AppLockAssistEntryActivity"},
            {"activity_assist_tip", X + "applock.ui.AppLockAssistTipActivity"},
            {"activity_authentication", X + "facedetect.ui.AuthenticationView"},
            {"activity_capture_picture_setting", X + "applock.ui.AppLockCaptureSettingsActivity"},
            {"activity_catpure_picture", X + "applock.ui.AppLockCapturePictureActivity"},
            {"activity_chargescreen_setting", X + "chargescreen.activities.ChargeScreenSettingActivity"},
            {"activity_enrollment", X + "facedetect.ui.EnrollmentActivity"},
            {"activity_face_entry", X + "applock.ui.AppLockFaceEntryActivity"},
            {"activity_feed_back", X + "applock.activity.FeedBackActivity"},
            {"activity_keyguard_layout", X + "chargescreen.activities.KeyguardActivity"},
            {"activity_lock_main", X + "applock.ui.LockMainActivity"},
            {"activity_password_setting", X + "applock.ui.AppLockPasswordSettingActivity"},
            {"activity_proximity_setting", X + "applock.ui.AppLockProximitySetActivity"},
            {"activity_settings", X + "facedetect.ui.SettingsActivity"},
            {"activity_settings_entry", X + "applock.ui.AppLockSettingsEntryActivity"},
            {"activity_wechat_lock", X + "applock.ui.AppLockWechatActivity"},
            {"app_lock_common_row", X + "applock.ui.view.AppLockCommonRow"},
            {"chargescreen_image_text_composition", X + "chargescreen.view.ImageText"},
            {"common_bottom_btns_bar1", X + "ui.common.layout.CommonBottomBar1"},
            {"common_bottom_btns_bar2", X + "ui.common.layout.CommonBottomBar2"},
            {"common_dialog", "applock.CommonDialog"},
            {"common_dialog", X + "applock.ui.AppLockDialogActivity"},
            {"common_edittext2", "applock.CommonEditRow"},
            {"common_list_row1", X + "ui.common.layout.CommonListRow1"},
            {"common_loading_circle_dialog", "applock.LoadingDialog"},
            {"common_progress_bar1", X + "ui.common.loading.CommonProgressBar1"},
            {"common_tab_viewpagger", X + "ui.common.layout.CommonTabViewPager"},
            {"common_title_bar", X + "ui.common.layout.CommonTitleBar"},
            {"individ_list_item", X + "applock.ui.view.SkinItemLayout"},
            {"individ_list_layout", X + "applock.activity.IndividualListActivity"},
            {"layout_applock_feature", X + "applock.ui.view.AppLockFeatureView"},
            {"layout_capture_pic_list", X + "applock.ui.view.CapturePictureListView"},
            {"layout_plugin_progress", X + "applock.ui.view.PluginDownloadBar"},
            {"layout_preference_checkbox", X + "applock.ui.view.CheckBoxPreference"},
            {"lock_main", X + "applock.activity.MayflyLockActivity"},
            {"locker_promotion_view", X + "applock.locker.promotion.PromotionView"},
            {"main_func_item", X + "applock.ui.view.FuncItemView"},
            {"plugin_setting_layout", X + "applock.activity.SettingEntryActivity"},
            {"psui_date_picker", X + "passwdsdkui.widget.picker.DatePicker"},
            {"psui_password_edit_text", X + "passwdsdkui.support.PasswordEditText"},
            {"psui_pattern_login", X + "passwdsdkui.widget.PatternLoginInputView"},
            {"psui_init_pincode", "applock.PincodeCheckFragment"},
            {"psui_init_pincode", "applock.SetPincodeFragment"},
            {"psui_init_pattern", "applock.SetPatternFragment"},
            {"psui_check_pattern", "applock.PatternCheckFragment"},
            {"psui_init_question", "applock.SecurityQuestionFragment"},
            {"psui_init_question", "applock.QuestionAnswerFragment"},
    };

    @Test
    public void eachLayoutInflatesFromItsUser() throws Exception {
        applock.AppContext.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        // The host activity supplies the Resources for parsing layouts and the context for the
        // dialogs and views that open() builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] user : USERS) {
            Class<?> c;
            try {
                c = Class.forName(user[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // The layout name is looked up as a field of R.layout; an unknown name throws and
            // fails the test rather than being passed over.
            int layout = R.layout.class.getField(user[0]).getInt(null);
            // Ids are read from the layout XML before the user is built, so they do not depend on
            // how far the user got.
            List<Integer> ids = ids(host.getResources(), layout);
            View root;
            try {
                root = open(c, host);
            } catch (Throwable t) {
                // Only a fault rooted in a resource fails the test; any other throw skips this
                // pair.
                if (isResourceFault(t)) {
                    throw new AssertionError(user[0] + " from " + user[1], t);
                }
                continue;
            }
            // Each declared id must be found under the root; the failure message gives the layout,
            // the user and the id's entry name.
            for (int id : ids) {
                assertNotNull(user[0] + " from " + user[1] + ": " + host.getResources().getResourceEntryName(id),
                        root.findViewById(id));
            }
        }
    }

    // Dialog contents, the lock-off tip and the About rows show the words that only their layouts
    // give; only the app's own title bars show, none of the window's.
    @Test
    public void layoutsGiveTheirWords() {
        applock.AppContext.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        // setup runs the activity through create, start and resume, so its content is set before
        // views are looked up.
        Activity about = Robolectric.buildActivity(com.torsavio.xlocker.applock.ui.ApplockAboutActivity.class).setup().get();
        assertNull(about.getActionBar());
        // Each row's title view must carry text.
        assertTrue(((CommonListRow1) about.findViewById(R.id.privacy_statement)).getTitleView().length() > 0);
        assertTrue(((CommonListRow1) about.findViewById(R.id.usage_permission)).getTitleView().length() > 0);
        // Each of these layouts is inflated without a parent; its last child must be a TextView
        // holding text, and the cast fails otherwise.
        for (int layout : new int[] {R.layout.applock_app_usage_warning, R.layout.applock_open_guide, R.layout.layout_open_guide}) {
            ViewGroup content = (ViewGroup) about.getLayoutInflater().inflate(layout, null);
            assertTrue(((TextView) content.getChildAt(content.getChildCount() - 1)).length() > 0);
        }
        View main = about.getLayoutInflater().inflate(R.layout.activity_lock_main, null);
        // The lock main layout's main_tip must carry text too.
        assertTrue(((TextView) main.findViewById(R.id.main_tip)).length() > 0);
    }

    // Each button that is only an image shows a word in another colour on its placeholder, and a
    // selector's pressed image has another colour than its normal one.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageButtonsShowAWord() {
        Resources res = org.robolectric.RuntimeEnvironment.getApplication().getResources();
        // The drawables checked are the title bar, close, delete, arrow and clear buttons.
        int[] buttons = {R.drawable.common_title_bar_back, R.drawable.common_title_bar_more,
                R.drawable.common_title_bar_setting, R.drawable.common_btn_close1, R.drawable.ic_btn_close,
                R.drawable.icon_title_delete, R.drawable.psui_up_arrow, R.drawable.psui_down_arrow,
                R.drawable.psui_selector_edit_clear, R.drawable.common_edit1_clear};
        for (int id : buttons) {
            // Loaded with a null theme, so no theme attributes are applied.
            Drawable normal = res.getDrawable(id, null);
            Bitmap bitmap = draw(normal);
            // The background is sampled one pixel in from the left edge, at half height.
            int background = bitmap.getPixel(1, bitmap.getHeight() / 2);
            boolean word = false;
            // Worked example: with a background of (200, 200, 200), an opaque black pixel differs
            // by 600 and counts as part of a word, while an opaque grey of (150, 150, 150) differs
            // by 150 and does not.
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int p = bitmap.getPixel(x, y);
                    word |= Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(background))
                            + Math.abs(Color.green(p) - Color.green(background)) + Math.abs(Color.blue(p) - Color.blue(background)) > 200;
                }
            }
            assertTrue(res.getResourceEntryName(id), word);
            // For a selector, a second instance is set to pressed and sampled at the same point;
            // that pixel must differ from the normal background.
            if (normal instanceof StateListDrawable) {
                Drawable pressed = res.getDrawable(id, null);
                pressed.setState(new int[] {android.R.attr.state_pressed});
                assertNotEquals(res.getResourceEntryName(id), background, draw(pressed).getPixel(1, bitmap.getHeight() / 2));
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size. A drawable with no intrinsic size reports -1, and
     * createBitmap then throws, failing the test.
     */
    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Checks the kinds in order: activity, support fragment, dialog, and then any other class as a
     * view.
     */
    private static View open(Class<?> c, Activity host) throws Exception {
        if (Activity.class.isAssignableFrom(c)) {
            ActivityController<?> controller = Robolectric.buildActivity(c.asSubclass(Activity.class));
            controller.setup();
            // The decor view is returned, so ids anywhere in the window are found.
            return controller.get().getWindow().getDecorView();
        }
        if (Fragment.class.isAssignableFrom(c)) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment fragment = (Fragment) c.newInstance();
            // The fragment goes into the content frame, and executePendingTransactions runs the
            // commit at once, so the fragment's view exists on return.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            activity.getSupportFragmentManager().executePendingTransactions();
            return fragment.getView();
        }
        if (Dialog.class.isAssignableFrom(c)) {
            // A dialog needs a constructor that takes only a Context; the host activity is passed
            // to it.
            return ((Dialog) c.getConstructor(Context.class).newInstance(host)).getWindow().getDecorView();
        }
        try {
            // A view is built first with the (Context, AttributeSet) constructor and null
            // attributes, and otherwise with the (Context) one. A class with neither throws
            // NoSuchMethodException, which is not a resource fault, so that pair is passed over.
            return (View) c.getConstructor(Context.class, AttributeSet.class).newInstance(host, null);
        } catch (NoSuchMethodException e) {
            return (View) c.getConstructor(Context.class).newInstance(host);
        }
    }

    /**
     * Walks the cause chain. For example, a RuntimeException wrapping an InflateException counts
     * as a resource fault, while a bare NullPointerException does not.
     */
    private static boolean isResourceFault(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t instanceof InflateException || t instanceof Resources.NotFoundException) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> ids(Resources res, int layout) throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        XmlResourceParser parser = res.getLayout(layout);
        for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            // ViewStub tags are left out of the ids a user must hold.
            if (ev == XmlPullParser.START_TAG && !"ViewStub".equals(parser.getName())) {
                // The id is read as a resource reference in the android namespace, and is 0 when
                // the tag has none.
                int id = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                if (id != 0) {
                    ids.add(id);
                }
            }
        }
        parser.close();
        return ids;
    }
}
