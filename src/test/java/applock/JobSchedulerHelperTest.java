/*
 * One Robolectric test: JobSchedulerHelper.enableJobServices schedules its jobs with the platform
 * JobScheduler, and the test reads them back as pending jobs to check their count and timing.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

// The guard schedules KLJobService's keep-alive jobs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobSchedulerHelperTest {
    @Test
    public void guardSchedulesFourKeepAliveJobs() {
        Context ctx = RuntimeEnvironment.getApplication();
        JobSchedulerHelper.enableJobServices(ctx);
        List<JobInfo> jobs = ((JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Four jobs: id 1 is periodic, and each of the other three waits for a minimum latency.
        assertEquals(4, jobs.size());
        for (JobInfo job : jobs) {
            if (job.getId() == 1) {
                // the platform raises the 10-minute period to its 15-minute floor
                assertTrue(job.isPeriodic());
            } else {
                // 600000 ms is 10 minutes, the same interval the periodic job asks for.
                assertEquals(600000, job.getMinLatencyMillis());
            }
        }
    }
}
