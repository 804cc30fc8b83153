package com.garsadex.pocket.appservice.wtupload;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garsadex.pocket.appservice.wtupload.keeplive.WtKeepLiveService;
import com.garsadex.pocket.v2.evidence.EvidenceStore;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the upload work every 60 s on one scheduler thread. WtUploadManager stops the service
 * through onStopRequest.
 */
public class WtUploadService extends WtKeepLiveService implements WtUploadManager.StopCallback {

    ScheduledExecutorService executor;

    private long lastWorkTime = 0;

    /**
     * The two runnables switch keepLivePlan to the idle or the working config. lastWorkTime is
     * stamped only after doWork returns. A run that hangs or throws leaves it stale, and a throw
     * also cancels later fixed-rate runs; isWorkStalled then reports this.
     */
    private Runnable createWorkTask() {
        return new Runnable() {
            @Override
            public void run() {
                WtLog.info("WtUploadService", "work running...");
                WtUploadManager.getInstance().doWork(WtUploadService.this, WtUploadService.this,
                        new Runnable() {
                            @Override
                            public void run() {
                                if (keepLivePlan != null) {
                                    keepLivePlan.apply(WtUploadService.this, WtUploadManager.getIdleConfig(WtUploadService.this), false);
                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                if (keepLivePlan != null) {
                                    keepLivePlan.apply(WtUploadService.this, WtUploadManager.getWorkingConfig(WtUploadService.this), true);
                                }
                            }
                        }
                );
                lastWorkTime = System.currentTimeMillis();
            }
        };
    }

    @Override
    public void onStopRequest() {
        stopSelf();
    }

    public boolean isWorkStalled() {
        // 90 s is 1.5 times the 60 s period, so one late run is tolerated. abs also flags a clock
        // moved backwards. Before the first run, lastWorkTime is 0 and the work counts as stalled.
        boolean stalled = Math.abs(System.currentTimeMillis() - lastWorkTime) > 90000;
        if (stalled) {
            WtLog.info("WtUploadService", "未正常工作, lastedWorkTime = " + lastWorkTime);
        }
        return stalled;
    }

    public void restartWork() {
        WtLog.info("WtUploadService", "resetWork");
        // Always ends with a fresh executor. A live one is shut down first, interrupting its task,
        // so only one schedule runs at a time.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        } else if (!executor.isShutdown()) {
            executor.shutdownNow();
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        try {
            executor.scheduleAtFixedRate(createWorkTask(), 0, 60000L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            WtLog.info("WtUploadService", Log.getStackTraceString(e));
            // Retries the schedule once after a GC request.
            try {
                System.gc();
                executor.scheduleAtFixedRate(createWorkTask(), 0, 60000L, TimeUnit.MILLISECONDS);
            } catch (Throwable ee) {
                WtLog.info("WtUploadService", Log.getStackTraceString(ee));
            }
        }
    }

    public void checkWork() {
        // Runs on every start command. It restarts only when there is no executor, it was shut
        // down, or the work stalled.
        if (executor == null || executor.isShutdown() || isWorkStalled()) {
            restartWork();
        }
    }

    @Override
    public void onCreate() {
        WtLog.info("WtUploadService", "onCreate");
        WtUploadManager.getInstance().register(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        WtLog.info("WtUploadService", "onDestroy");
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        executor = null;
        WtUploadManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WtLog.info("WtUploadService", "onStartCommand");
        checkWork();
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after it is killed. onStartCommand
        // then runs again and calls checkWork.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        WtLog.info("WtUploadService", "onTaskRemoved");
        EvidenceStore.recordTaskRemoved();
        super.onTaskRemoved(rootIntent);
    }

}
