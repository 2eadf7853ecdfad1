/*
 * JobService for API 21 and above that passes each job's id to handleJob and reports the job as
 * finished on return.
 */
package com.torsavio.xlocker.applock.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(value = 21)
public class KLJobService extends JobService {

    private static long lastJobTime = 0L;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int jobId = params.getJobId();
        handleJob(jobId);
        // Returning false tells the scheduler the work is already done, so no jobFinished call is
        // expected.
        return false;
    }

    public void handleJob(int jobId) {
        switch (jobId) {

        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }
}
