/*
 * Sends analytics events by packing string fields into a Bundle and starting ReportService with it
 * as the "extra_report_bundle" extra. Numeric item ids are shifted into one of two ranges before
 * sending, and the four startup and lock events use fixed ids and names. Each public method
 * swallows any Throwable, and the boolean variants return true whether or not the service started.
 */
package applock;

import android.content.Intent;
import android.os.Bundle;

import com.torsavio.xlocker.applock.report.ReportService;

public class ReportEvents {
    public static boolean sendItemValue(int itemId, int itemValue) {
        // For example, item 5004 is sent as "10005004"; the value is also sent as text.
        itemId += 10000000;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(itemId));
            bundle.putString("value", String.valueOf(itemValue));
            sendReport(bundle);
        } catch (Throwable e) {
        }
        return true;
    }

    public static boolean sendAltItemValue(int itemId, int itemValue) {
        // Second range: item 5004 is sent as "10015004".
        itemId += 10010000;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(itemId));
            bundle.putString("value", String.valueOf(itemValue));
            sendReport(bundle);
        } catch (Throwable e) {
        }
        return true;
    }

    public static void reportMainStartup() {
        try {
            Bundle params = new Bundle();
            params.putString("item_id", "startup_main");
            params.putString("item_name", "MainUI");
            params.putString("content_type", "a");
            sendReport(params);
        } catch (Throwable e) {
        }
    }

    public static void reportGuardStartup() {
        try {
            Bundle params = new Bundle();
            params.putString("item_id", "startup_guard");
            params.putString("item_name", "guard");
            params.putString("content_type", "startup");
            sendReport(params);
        } catch (Throwable e) {
        }
    }

    public static void reportUiStartup() {
        try {
            Bundle params = new Bundle();
            params.putString("item_id", "startup_ui");
            params.putString("item_name", "ui");
            params.putString("content_type", "startup");
            sendReport(params);
        } catch (Throwable e) {
        }
    }

    public static void reportLockScreen() {
        try {
            Bundle params = new Bundle();
            params.putString("item_id", "lock_screen");
            params.putString("item_name", "app_lock_screen");
            params.putString("content_type", "a");
            sendReport(params);
        } catch (Throwable e) {
        }
    }

    private static void sendReport(Bundle params) {
        // Uses the app context, so callers need no Activity.
        Intent intent = new Intent(AppContext.getContext(), ReportService.class);
        intent.putExtra("extra_report_bundle", params);
        AppContext.getContext().startService(intent);
    }
}
