/*
 * Manages one periodic keep-alive job. schedule(), also reached through start(), registers
 * KeepAliveJobService under a fixed id, and stop() cancels that same id. start(Context) separately
 * launches CoreService. The class keeps no state of its own: JobScheduler owns the job, and
 * AppContextHolder must already hold the application instance.
 */
package com.fenvoza.ychat.base.function.keepalive;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.service.CoreService;

/**
 * 保活：定时任务（KeepAliveJobService）每 15 分钟重新拉起设备模式和服务，start(Context) 启动后台
 * 服务。
 */
public class KeepAliveManager {
    /**
     * Shared by schedule and stop; scheduling again with the same id replaces the pending job
     * instead of adding a second one.
     */
    private static final int JOB_ID = 1979;
    private static KeepAliveManager instance = new KeepAliveManager();

    public static KeepAliveManager getInstance() {
        return instance;
    }

    public void start() {
        schedule();
    }

    public void stop() {
        JobScheduler scheduler = (JobScheduler) AppContextHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }

    /**
     * 启动后台进程（CoreService）
     */
    public void start(Context context) {
        context.startService(new Intent(context, CoreService.class));
    }

    public void schedule() {
        Context context = AppContextHolder.getContext();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // 15 * 60 * 1000 = 900000 ms, or 15 minutes, which is also the shortest period
            // JobScheduler accepts; the long suffix keeps the product in long arithmetic.
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, KeepAliveJobService.class))
                    .setPeriodic(15 * 60 * 1000L)
                    .build());
        }
    }
}
