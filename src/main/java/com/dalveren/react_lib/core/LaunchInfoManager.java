/*
 * Collects app launch timestamps and named task timings in one process-wide instance, then logs
 * and reports them. Callers push launch timestamps through the setters and onApplicationCreateEnd,
 * and bracket custom tasks with startTiming and stopTiming, which fill the timings map.
 * logLaunchSummary logs phase durations as differences of those timestamps and then calls
 * reportLaunchTrace. reportLaunchTrace sends the same differences, plus every task's cost, as
 * metrics on one Firebase Performance trace.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LaunchInfoManager {

    public static final String TAG = "LaunchInfoManager";
    /**
     * Launch timestamps are supplied by callers. The phase durations below are plain differences,
     * so all of them must come from the same clock and unit.
     */
    public long mainActivityEndTime;
    public long attachBaseTime;
    public long appOnCreateEndTime;
    public long activityCreateTime;
    public long appOnCreateStartTime;
    public long mainActivityStartTime;
    /**
     * the timing records: taskName -> TaskTiming
     **/
    public final ConcurrentHashMap<String, TaskTiming> timings = new ConcurrentHashMap<>();

    /**
     * Delegates to SingletonHolder, whose INSTANCE is created when that holder class is first
     * initialized. The JVM runs that initialization once, so every caller shares one manager.
     */
    public static LaunchInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public long getMainActivityEndTime() {
        return mainActivityEndTime;
    }

    public long getMainActivityStartTime() {
        return mainActivityStartTime;
    }

    public void setMainActivityEndTime(long mainActivityEndTime) {
        this.mainActivityEndTime = mainActivityEndTime;
    }

    public void setMainActivityStartTime(long mainActivityStartTime) {
        this.mainActivityStartTime = mainActivityStartTime;
    }

    public void setAppOnCreateStartTime(long appOnCreateStartTime) {
        this.appOnCreateStartTime = appOnCreateStartTime;
    }

    public void setActivityCreateTime(long activityCreateTime) {
        this.activityCreateTime = activityCreateTime;
    }

    public long getAppOnCreateEndTime() {
        return appOnCreateEndTime;
    }

    public void setAttachBaseTime(long attachBaseTime) {
        this.attachBaseTime = attachBaseTime;
    }

    public long getAttachBaseTime() {
        return attachBaseTime;
    }

    public static class SingletonHolder {
        public static LaunchInfoManager getInstance() {
            return INSTANCE;
        }

        public static final LaunchInfoManager INSTANCE = new LaunchInfoManager();
    }

    /**
     * Timing of one named task. costTime stays 0 until recordEnd runs, so a task that was started
     * but never stopped reports 0.
     */
    public static class TaskTiming {
        public long startTime;
        public long costTime;
        public boolean finished;


        public TaskTiming(long start) {
            this.startTime = start;
            this.finished = false;
            this.costTime = 0;
        }

        public void markFinished() {
            finished = true;
        }

        public void recordEnd(long end) {
            // Cost is end minus start, e.g. start 5000 and end 5250 give 250.
            costTime = end - startTime;
        }

        public void setStartTime(long start) {
            this.startTime = start;
        }
    }

    /**
     * Expects setAttachBaseTime to have run first, e.g. attachBase 1000 and end 1300 log an
     * elapsed 300. Otherwise attachBaseTime is 0 and the logged elapsed value equals end itself.
     */
    public void onApplicationCreateEnd(long end) {
        AdapterCore.getLogHandler().d(TAG, "Application onCreate End "
                + end + "(" + attachBaseTime + " + " + (end - attachBaseTime) + ")");
        appOnCreateEndTime = end;
    }

    public void logLaunchSummary() {

        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T1:系统时间暂不统计");
        // T2 spans attach to onCreate end, T3 spans onCreate end to main activity start, and T4
        // spans the main activity's own start to end. The total spans attach to main activity end.
        // A timestamp that was never set is 0 and skews every difference that uses it.
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T2【App::attachBase ～ App::onCreate结束】:" + (getAppOnCreateEndTime() - getAttachBaseTime()));
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T3【App::onCreate结束 ～ MainActivity::Start】:" + (getMainActivityStartTime() - getAppOnCreateEndTime()));
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T4【MainActivity启动时长】:" + (getMainActivityEndTime() - getMainActivityStartTime()));
        AdapterCore.getLogHandler().d(TAG, "【启动总耗时】:" + (getMainActivityEndTime() - getAttachBaseTime()));
        AdapterCore.getLogHandler().d(TAG, "==================启动耗时统计结束====================");

        // Reporting follows the log, so both show the same differences.
        reportLaunchTrace();
    }

    /**
     * 启动耗时统计上报
     */
    public final void reportLaunchTrace() {

        // On a new trace each metric starts at zero, so incrementMetric here sets it to the
        // computed duration.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("启动耗时上报");
        myTrace.start();
        myTrace.putAttribute("APM_ST", "APM_ST_ALL");
        myTrace.incrementMetric("APM_ST_T2", getAppOnCreateEndTime() - getAttachBaseTime());
        myTrace.incrementMetric("APM_ST_T3", getMainActivityStartTime() - getAppOnCreateEndTime());
        myTrace.incrementMetric("APM_ST_T4", getMainActivityEndTime() - getMainActivityStartTime());
        myTrace.incrementMetric("APM_ST_ALL", getMainActivityEndTime() - getAttachBaseTime());
        //自定义部分统计。
        putTimingsToTrace(myTrace);

        // Metrics are added before stop so they go out with this trace.
        myTrace.stop();
    }

    public void stopTiming(@NonNull final String name) {
        if (name == null) {
            AdapterCore.getLogHandler().e(TAG, "name can not be null" + name);
            return;
        }
        // Only a task that startTiming already registered can be stopped. Calling this again
        // overwrites costTime with a cost measured to the new end.
        final TaskTiming timing = timings.get(name);
        if (null == timing) {
            AdapterCore.getLogHandler().e(TAG, "Met the same timing：" + name);
            return;
        }
        timing.recordEnd(System.currentTimeMillis());
        AdapterCore.getLogHandler().d(TAG, "start up task %s cost time: %s, in thread: %s",
                name, timing.costTime, Thread.currentThread().getName());
    }

    /**
     * @param name startTiming key
     */
    public void startTiming(@NonNull final String name) {
        if (name == null) {
            AdapterCore.getLogHandler().e(TAG, "name can not be null" + name);
            return;
        }
        // A repeated start keeps the first start time and only marks the existing entry finished,
        // so the cost is measured from the first call.
        TaskTiming timing = timings.get(name);
        if (null == timing) {
            timing = new TaskTiming(System.currentTimeMillis());
            timings.put(name, timing);
        } else {
            timing.markFinished();
            AdapterCore.getLogHandler().e(TAG, "Met the same timing：" + name);
        }
        AdapterCore.getLogHandler().d(TAG, "startTiming(" + name + ") " + timing.startTime);
    }

    public void putTimingsToTrace(Trace myTrace) {
        // ConcurrentHashMap iteration is weakly consistent. Timings added during the loop may or
        // may not be reported, and no ConcurrentModificationException is thrown.
        Iterator<Map.Entry<String, TaskTiming>> entryIterator = timings.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, TaskTiming> entry = entryIterator.next();
            String key = entry.getKey();
            TaskTiming timing = entry.getValue();
            AdapterCore.getLogHandler().d(TAG, key + " timing is:" + timing.costTime);
            // With a null trace the timings are only logged.
            if (myTrace != null) {
                myTrace.incrementMetric(key, timing.costTime);
            }
        }
    }
}
