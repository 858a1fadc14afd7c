/*
 * A job service that hands both JobScheduler callbacks to the PowerSwitchManager singleton, so
 * that class decides whether work goes on after onStartJob and whether the job is rescheduled
 * after onStopJob.
 */
package com.fenvoza.ychat.base.function.keepalive;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenvoza.ychat.device.adapt.mode.noscreen.sa2.PowerSwitchManager;

/**
 * KeepAliveManager 定时执行的任务：重新启动设备模式和服务
 */
public class KeepAliveJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return PowerSwitchManager.getInstance().onStartJob(params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return PowerSwitchManager.getInstance().onStopJob(params);
    }
}
