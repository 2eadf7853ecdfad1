/*
 * Follows one count report from ReportModule to a log entry written under the ReportManager tag.
 * countReport(5) must start ReportService with a report bundle in its intent, and the test then
 * creates that service and runs it on the same intent. onHandleIntent is called directly, so the
 * handling finishes on the test thread before the logs are read.
 */
package com.torsavio.xlocker.applock.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import applock.AppContext;

import com.torsavio.xlocker.applock.react.modules.ReportModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// The JS module "Report" counts an item; ReportEvents starts ReportService, which hands the
// bundle to the ReportManager stand-in as "select_content".
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportServiceTest {

    @Test
    public void countReportReachesReportManager() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);

        new ReportModule().countReport(5);

        // The started service is taken from the application's queue of started services, since
        // Robolectric records the start but does not run the service.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ReportService.class.getName(), intent.getComponent().getClassName());
        // count ids are offset by 3000, then moved into the item range
        assertEquals("10003005", intent.getBundleExtra("extra_report_bundle").getString("item_id"));
        // value is the count as a string: "1" for a single call.
        assertEquals("1", intent.getBundleExtra("extra_report_bundle").getString("value"));

        ReportService service = Robolectric.buildService(ReportService.class, intent).create().get();
        // create() does not deliver the intent, so onHandleIntent is invoked by hand.
        service.onHandleIntent(intent);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportManager")) {
            // A single entry that starts with select_content and contains the item id is enough;
            // other entries under the tag are ignored.
            reported |= item.msg.startsWith("select_content") && item.msg.contains("10003005");
        }
        assertTrue(reported);
    }
}
