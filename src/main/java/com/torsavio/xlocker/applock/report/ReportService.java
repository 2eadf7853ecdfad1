/*
 * Background worker that takes the Bundle stored under the extra "extra_report_bundle" and reports
 * it as a "select_content" event. IntentService handles intents one at a time on its worker
 * thread.
 */
package com.torsavio.xlocker.applock.report;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import applock.ReportManager;
import applock.AppContext;

public class ReportService extends IntentService {
    public ReportService(String name) {
        super(name);
    }

    public ReportService() {
        super("ReportService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing bundle is dropped without reporting anything.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("extra_report_bundle");
            if (bundle != null) {
                ReportManager.getInstance(AppContext.getContext()).report("select_content", bundle);
            }
        }
    }
}
