/*
 * Enables a JobService component and schedules four persisted jobs for it on Lollipop and later,
 * doing nothing on older releases. enableJobServices turns the component on, then calls
 * scheduleAllJobs, which schedules ids 1 to 4 through scheduleJob; each id picks its own trigger
 * condition. Failures inside enableJobServices are logged rather than thrown.
 */
package applock;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.torsavio.xlocker.applock.service.KLJobService;

public class JobSchedulerHelper {
    static final String TAG = "ws000";

    public static void enableJobServices(Context ctx) {
        if (ctx == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                PackageManager packageManager = ctx
                        .getPackageManager();
                if (packageManager == null) {
                    Log.e(TAG, "h j pm -n");
                    return;
                }
                ComponentName guardComponent = new ComponentName(ctx, KLJobService.class);
                // DONT_KILL_APP changes the component state without stopping the running process.
                packageManager.setComponentEnabledSetting(
                        guardComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                scheduleAllJobs(ctx);
            } catch (Throwable e) {
                Log.e(TAG, "h j c ", e);
            }
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final static void scheduleAllJobs(Context ctx) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            scheduleJob(ctx, 1);
            scheduleJob(ctx, 2);
            scheduleJob(ctx, 3);
            scheduleJob(ctx, 4);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public final static void scheduleJob(Context ctx, int id) {
        if (ctx == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler js = (JobScheduler) ctx
                    .getSystemService("jobscheduler");
            if (js == null) {
                Log.e(TAG, "k l s j n");
                return;
            }
            // Scheduling an id that is already pending replaces that job, so repeated calls
            // reschedule rather than add jobs.
            JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(ctx, KLJobService.class));
            // Only ids 1 to 4 set a condition; JobInfo.Builder.build rejects a job with none,
            // throwing IllegalArgumentException.
            switch (id) {
            case 1: {
                // Repeats every 600000 ms, that is ten minutes.
                builder.setPeriodic(600000);
            }
                break;
            case 2: {
                // Runs once, no sooner than ten minutes from now, and only while charging.
                builder.setMinimumLatency(600000);
                builder.setRequiresCharging(true);
            }
                break;
            case 3: {
                // Runs once, no sooner than ten minutes from now, and only while the device is
                // idle.
                builder.setMinimumLatency(600000);
                builder.setRequiresDeviceIdle(true);
            }
                break;
            case 4: {
                builder.setMinimumLatency(600000);
                // Runs once, no sooner than ten minutes from now, and only on an unmetered
                // network.
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
            }
                break;
            }
            // Kept scheduled across device reboots.
            builder.setPersisted(true);
            int result = js.schedule(builder.build());
            if (result < 0) {
                Log.e(TAG, "k l s j s r -" + result);
            }
        }
    }
}
