package com.mirevik.oa.v2.activityui.callrecorder.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * 周期任务（充电且有网络时，每 30 分钟）：同步智能通话数据
 */
public class CallJobService extends JobService {

    /**
     * Returning false marks the job done at once; the sync runs on in SmartCallService, which
     * stops itself.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        SmartCallService.start(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False: an interrupted job is not rescheduled, since the sync runs outside the job
        // anyway.
        return false;
    }
}
