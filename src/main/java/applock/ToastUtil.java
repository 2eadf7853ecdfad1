/*
 * Shows toasts as white 18sp text on a shared background, reusing one static Toast instance. The
 * first getToast call records that Toast's default gravity and offsets, which createToast
 * reapplies. showToast instead applies fixed gravity 17 with zero offsets. The other helpers
 * resolve strings, start an activity with a custom transition, and convert dp to pixels.
 */
package applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    private static int xOffset = 0;
    private static int yOffset = 0;
    private static int gravity = 0;
    /**
     * Shared by all calls and created from the first context passed in. Later toasts reuse that
     * same instance whatever context they are given.
     */
    private static Toast toast = null;

    private static Toast getToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
            // The defaults are captured once, before either show method changes the gravity. This
            // lets createToast restore them after showToast has overridden them.
            gravity = toast.getGravity();
            xOffset = toast.getXOffset();
            yOffset = toast.getYOffset();
        }

        return toast;
    }

    public static void showToast(Context context, String text, int duration) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(DrawableRes.psui_loading_bg);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(ColorRes.psui_white));
        textView.setTextSize(18.0f);
        int padding = (int) context.getResources().getDimension(DimenRes.psui_toast_padding);
        textView.setPadding(padding, padding, padding, padding);
        Toast toast = getToast(context);
        toast.setGravity(17, 0, 0);
        toast.setDuration(duration);
        toast.setView(textView);
        toast.show();
    }

    public static void showToastResId(Context context, int resId, int duration) {
        showToastNow(context, context.getString(resId), duration);
    }

    public static void showToastNow(Context context, String text, int duration) {
        createToast(context, text, duration).show();
    }

    public static Toast createToast(Context context, String text, int duration) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(DrawableRes.psui_loading_bg);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(ColorRes.psui_white));
        textView.setTextSize(18.0f);

        int dimension = (int) context.getResources().getDimension(DimenRes.psui_toast_padding);
        textView.setPadding(dimension, dimension, dimension, dimension);
        Toast toast = getToast(context);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.setView(textView);
        return toast;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static void startActivityWithAnimation(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // The transition is overridden right after starting the activity so that it applies to
        // that launch.
        activity.overridePendingTransition(AnimRes.activity_open_enter, AnimRes.activity_open_exit);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
