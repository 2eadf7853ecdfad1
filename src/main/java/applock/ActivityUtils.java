/*
 * Starts an activity for a result by handing the intent and request code straight to the given
 * activity.
 */
package applock;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    public static void launchActivityForResult(Activity activity, Intent intent, int request) {
        activity.startActivityForResult(intent, request);
    }

}
