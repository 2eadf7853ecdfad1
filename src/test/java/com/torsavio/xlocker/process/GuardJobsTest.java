/*
 * The test runs in a JVM named as the guard process and does no setup of its own. It only reads
 * the JobScheduler's pending jobs, so everything it sees was scheduled by the Application's start
 * in that process.
 */
package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.torsavio.xlocker.applock.service.KLJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import applock.ProcessChecker;

/**
 * Runs in a JVM named as the guard process (src/test/guard-process): the Application's start in
 * that process keeps the guard alive with jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardJobsTest {

    @Test
    public void guardProcessSchedulesItsKeepAliveJobs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ProcessChecker.isGuardProcess());
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(4, jobs.size());
        for (JobInfo job : jobs) {
            assertEquals(KLJobService.class.getName(), job.getService().getClassName());
            // The equality holds both ways: job 1 must be periodic and every other job must not
            // be.
            assertEquals(job.getId() == 1, job.isPeriodic());
        }
    }
}
