// Stand-in for the analytics service behind the app's reports (a remote service that cannot be
// reached here): it logs each event it is given.
package applock;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class ReportManager {
    private static final String TAG = "ReportManager";
    private static ReportManager instance;

    private ReportManager() {
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void report(String event, Bundle params) {
        Log.i(TAG, event + " " + params);
    }
}
