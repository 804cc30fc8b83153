/*
 * Wraps java.util.Timer as a periodic timer that can be paused and resumed. start works only from
 * INIT, pause only from RUNNING and resume only from PAUSE, while cancel returns to INIT from any
 * state. Each start or resume builds a new daemon Timer and task, because a cancelled Timer cannot
 * be scheduled again. To keep the remaining wait across a pause, it records when the current cycle
 * began and how long it ran, and resume schedules the first run after what is left.
 */
package com.garsadex.ssl.common;

import com.garsadex.ssl.service.utils.logger.Log;

import java.util.Timer;
import java.util.TimerTask;

public class ScheduleTimer {
    private static final String TAG = "RecordTimer";

    private Timer mTimer;

    private TimerTask mTimerTask;

    private ScheduleTimerTask mScheduleTimerTask;

    private long mDelay;

    private long mPeriod;

    // 计时器累计运行时间，当执行pause、重设时间间隔等操作时，更新此值
    private long mTimerRunTime = 0;

    // 定时器该次被激活时的开始时间，当定时器第一次激活或定时器的定时时间被重设时，更新此值
    private long mActiveTime = 0;

    public static final int INIT = 0;

    public static final int RUNNING = 1;

    public static final int PAUSE = 2;

    public static final int CANCLE = 3;

    private int mTimerState;

    // 标志定时器是否已被激活，true已激活，false未激活
    boolean mTimerActived;

    /**
     * 定时到期时进行的处理
     * 
     */
    public interface ScheduleTimerTask {
        void run();
    }

    public ScheduleTimer() {
        setTimerActiveTime(0);
        mTimerState = INIT;
    }

    /**
     * 启动定时器
     * 
     * @param scheduleTimerTask 定时到期时进行的处理
     * @param delay 延迟时间
     * @param period 间隔时间
     */
    public void start(ScheduleTimerTask scheduleTimerTask, long delay, long period) {
        // start is refused outside INIT; restarting a running timer goes through
        // changeTimerIntervalTime or cancel.
        if (mTimerState != INIT) {
            Log.error(TAG, "can not start an timer when it at state : " + mTimerState);
            return;
        }
        mScheduleTimerTask = scheduleTimerTask;
        start(delay, period);
    }

    /**
     * 启动定时器，设置定时时间间隔
     * 
     * @param delay 延迟时间
     * @param period 间隔时间
     */
    private void start(long delay, long period) {
        // Clears any leftover Timer and task before scheduling a new one.
        cancleTimerAndTask();
        startTimerTask(delay, period);
        mTimerState = RUNNING;
    }

    /**
     * 重启定时器，如果此时定时器没有启动，将打印异常日志，并立即返回
     */
    public void resume() {
        if (mTimerState != PAUSE) {
            Log.error(TAG, "can not resume an timer when it at state : " + mTimerState);
            return;
        }
        // Example: with delay 5000 and period 10000, a pause 3000 ms after start, before the first
        // run, leaves 2000 ms, after which runs repeat every 10000 ms.
        startTimerTask(getTimerResumeDelay(), mPeriod);
        mTimerState = RUNNING;
    }

    /**
     * 暂停定时器，如果此时定时器没有启动，将打印异常日志，并立即返回
     */
    public void pause() {
        if (mTimerState != RUNNING) {
            Log.error(TAG, "can not pause an timer when it at state : " + mTimerState);
            return;
        }
        cancleTimerAndTask();
        // Called after cancelling, so the measured time is from the start of the current cycle
        // (the last start, resume or run) up to this pause.
        updateTimerRunTime();
        mTimerState = PAUSE;
    }

    /**
     * 取消定时器，将无偿停止运行的定时器
     */
    public void cancel() {
        cancleTimerAndTask();
        setTimerActiveTime(0);
        mTimerState = INIT;
    }

    /**
     * 改变并重设定时时间间隔，如果此时定时器没有启动，将打印提醒日志，然后立即返回
     */
    public void changeTimerIntervalTime(long delay, long period) {
        if (mTimerState == INIT) {
            Log.debug(TAG, "must start timer at first");
            return;
        }
        // cancel resets the state to INIT and clears the timing fields, then the private start
        // reschedules the task already stored.
        cancel();
        start(delay, period);
    }

    public int getState() {
        return mTimerState;
    }

    /**
     * 取消定时器及其定时功能
     */
    private void cancleTimerAndTask() {
        if (mTimerTask != null) {
            // Cancelling the task, then purging and cancelling the Timer, stops its thread; the
            // fields are cleared so a fresh pair is built next time.
            mTimerTask.cancel(); // 将原任务从队列中移除
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel(); // 将原定时器取消
            mTimer = null;
        }
    }

    /**
     * 启动定时器，根据指定延迟时间及间隔时间设定定时功能
     * 
     * @param delay 延迟时间
     * @param period 间隔时间
     */
    private void startTimerTask(long delay, long period) {
        mDelay = delay;
        mPeriod = period;
        setTimerActiveTime(System.currentTimeMillis());
        mTimerActived = false;
        // A daemon Timer thread does not keep the JVM alive on its own.
        mTimer = new Timer(true);
        mTimerTask = new ExecTimerTask();
        // scheduleAtFixedRate throws IllegalArgumentException for a negative delay or a
        // non-positive period. With such values the Timer and task are built but nothing is
        // scheduled, and start still sets the state to RUNNING.
        if (delay < 0 || period <= 0) {
            Log.error(TAG, "illegal interval time : " + delay + "|" + period);
            return;
        }
        // At a fixed rate, runs aim at delay plus a whole number of periods from now, and late
        // runs are caught up rather than shifted.
        mTimer.scheduleAtFixedRate(mTimerTask, delay, period);

        Log.info(TAG, "set interval time : " + delay + "|" + period);
    }

    /**
     * 设置该次激活开始时间，0或负数表示更新为初始状态
     * 
     * @param activeTime 该次激活开始时间
     */
    private synchronized void setTimerActiveTime(long activeTime) {
        // Zero or a negative value resets both the start time and the run time; a positive value
        // only moves the start time.
        if (activeTime > 0) {
            mActiveTime = activeTime;
        } else {
            mActiveTime = 0;
            mTimerRunTime = 0;
        }
    }

    /**
     * 更新计时器累计运行时间
     */
    private synchronized void updateTimerRunTime() {
        mTimerRunTime = System.currentTimeMillis() - mActiveTime;
    }

    /**
     * 取得定时器重启后的延迟时间 若定时器已指向过一次，用间隔减去累计运行时间，即为下次运行时间， 若定时器尚未指向过，用初始延迟时间减去累计运行时间，即为下次运行时间
     * 
     * @return 定时器重启后的延迟时间
     */
    private synchronized long getTimerResumeDelay() {
        long remainTime = 0;
        // Before the first run, the remaining wait is measured against the initial delay, and
        // after it against the period. A negative remainder is clamped to 0, so an overdue run
        // fires at once on resume.
        if (mTimerActived) {
            remainTime = mPeriod - mTimerRunTime;
        } else {
            remainTime =  mDelay - mTimerRunTime;
        }
    
        return remainTime >= 0 ? remainTime : 0;
    }

    private class ExecTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. Resetting the start time after the callback makes the next
            // pause measure from the end of this run.
            mScheduleTimerTask.run();
            setTimerActiveTime(System.currentTimeMillis());
            mTimerActived = true;
        }
    }
}
