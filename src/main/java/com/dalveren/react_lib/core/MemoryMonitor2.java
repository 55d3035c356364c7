/*
 * Samples process memory for one named scene on a Handler bound to a worker looper, and reports
 * the peak sample when sampling ends. start records the scene, interval and level, checks system
 * and heap memory, then posts sampleTask. Each sample reads Debug.MemoryInfo, stores a bean and
 * reposts itself until a stop condition is met. judgeMemoryStatus can raise the level or stop
 * early. stop sorts the beans by total PSS and sends the largest, with run averages, as a Firebase
 * Performance trace. stopped is never reset, so once stop has run, later samples add no beans.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.lib.apm.monitor.memory.MemoryInfoBean;
import com.dalveren.bke.lib.apm.monitor.memory.MemoryInfoPostBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按场景采样内存信息，停止时把 total pss 最大的采样点上报到 Firebase Performance。
 */
public class MemoryMonitor2 {

    public static final String TAG = "MemoryMonitor";

    /**
     * Single calls are synchronized. stop sorts the list in place, so it stays in insertion order
     * only until then.
     */
    public final List<MemoryInfoBean> beans = Collections.synchronizedList(new ArrayList<MemoryInfoBean>());

    public final Comparator<MemoryInfoBean> pssComparator = (pb1, pb2) -> {
        return compareByPss(pb1, pb2);
    };

    /**
     * start accepts only 1 or 2. judgeMemoryStatus raises 1 to 2 or sets 3. Level 2 or more ends
     * sampling after the current sample and turns on detailed logs, and level 3 logs at warn.
     */
    public int sampleLevel;
    public String scene = "";
    public long intervalMillis;
    /**
     * Running sum of total_pss over samples; buildPostBean divides it by the bean count to get
     * average_pss.
     */
    public long totalPss = 0;
    /**
     * Summed milliseconds spent inside Debug.getMemoryInfo across samples.
     */
    public long costTime = 0;
    public boolean stopped = false;
    public Handler handler;

    public final Runnable sampleTask = new Runnable() {

        @Override
        public void run() {
            sample();
        }
    };

    /**
     * Creates the handler lazily on the worker looper, so every sample runs on that looper's
     * thread.
     */
    public final void ensureHandler() {
        if (handler == null) {
            handler = new Handler(ThreadUtils2.getWorkerLooper());
        }
    }

    /**
     * Removing pending callbacks and nulling handler is what ends the repost loop in sample, which
     * reposts only while handler is non-null.
     */
    public final void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacks(sampleTask);
            handler = null;
        }
    }

    private static int compareByPss(MemoryInfoBean bean1, MemoryInfoBean bean2) {
        return Long.compare(bean1.total_pss, bean2.total_pss);
    }

    public void start(String scene, long startDelay, long period, int level) {
        // An empty scene is ignored. A non-null handler means a run is already scheduled, so a
        // second start does nothing.
        if (TextUtils.isEmpty(scene) || handler != null) {
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "start scene:" + scene);
        this.scene = scene;

        intervalMillis = period;
        sampleLevel = level;

        // Levels outside 1..2 return after scene, interval and level are saved but before a
        // handler exists, so nothing is sampled.
        if (sampleLevel < 1 || 2 < sampleLevel) {
            return;
        }

        // Keeps firstPoll equal to what registerName returns for this scene by flipping it when
        // the two differ.
        if (firstPoll != MemoryMonitor.getInstance().registerName(this.scene)) {
            firstPoll = !firstPoll;
            AdapterCore.getLogHandler().i(TAG, "Scene:" + this.scene + " isFirstPoll:" + firstPoll);
        }

        // Checked before the first sample is posted. If this reaches level 3 it calls stop, and a
        // sample that still runs afterwards adds no bean because stopped is set.
        judgeMemoryStatus();

        ensureHandler();
        if (startDelay <= 0) {
            handler.post(sampleTask);
        } else {
            handler.postDelayed(sampleTask, startDelay);
        }
    }

    public boolean firstPoll = false;

    /**
     * Synchronized with stop, so a sample and a stop never interleave over beans, totalPss or
     * stopped.
     */
    public final synchronized void sample() {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        MemoryInfoBean bean = new MemoryInfoBean();

        long start = System.currentTimeMillis();
        Debug.getMemoryInfo(memInfo);
        long elapsed = System.currentTimeMillis() - start;

        costTime += elapsed;

        // From API 23 the per-category values come from getMemoryStat summary keys, parsed as
        // longs. On older releases only total PSS is filled in here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bean.java_heap = Long.parseLong(memInfo.getMemoryStat("summary.java-heap"));
            bean.native_heap = Long.parseLong(memInfo.getMemoryStat("summary.native-heap"));
            bean.code = Long.parseLong(memInfo.getMemoryStat("summary.code"));
            bean.stack = Long.parseLong(memInfo.getMemoryStat("summary.stack"));
            bean.graphics = Long.parseLong(memInfo.getMemoryStat("summary.graphics"));
            bean.private_other = Long.parseLong(memInfo.getMemoryStat("summary.private-other"));
            bean.system = Long.parseLong(memInfo.getMemoryStat("summary.system"));
            bean.total_pss = Long.parseLong(memInfo.getMemoryStat("summary.total-pss"));
        } else {
            bean.total_pss = memInfo.getTotalPss();
        }

        //满足任一条件时打印更详细的日志
        if (AppProxy.getInstance().isProductionMode() || 2 <= sampleLevel || firstPoll) {
            AdapterCore.getLogHandler().d(TAG, "dumpMemoryInfo cost time:" + elapsed);
            if (3 <= sampleLevel) {
                AdapterCore.getLogHandler().w(TAG, "dumpMemoryInfo " + bean);
            } else {
                AdapterCore.getLogHandler().i(TAG, "dumpMemoryInfo " + bean);
            }
        }

        totalPss += bean.total_pss;

        // stopped is checked after measuring, so a sample already queued when stop ran does not
        // add a bean.
        if (stopped) {
            AdapterCore.getLogHandler().w(TAG, "Stop sampling because monitor had been stopped.");
            return;
        }
        beans.add(bean);

        // Exit checks run in order: sample count limit, then slow-sample limit, then level. Each
        // calls stop, which reports and cancels the next post.
        int i = beans.size();
        if (i >= MemoryConfig.INSTANCE.maxSamplingCount) {
            AdapterCore.getLogHandler().w(TAG, "Stop dumpMemoryInfo because it had been max count.");
            stop();
            return;
        }

        //超过最大的采样耗时阈值，结束
        if (elapsed > MemoryConfig.INSTANCE.samplingElapsedTime) {
            AdapterCore.getLogHandler().w(TAG, "Stop sampling because cost time more than elapsed time");
            stop();
            return;
        }

        // Level 2 or more means one sample is enough. For example, start with level 2 yields
        // exactly one bean before stop.
        if (sampleLevel >= 2) {
            AdapterCore.getLogHandler().w(TAG, "Stop sampling because sampling level is L2");
            stop();
            return;
        }

        // Re-synced before every repost, which can turn on detailed logging in the middle of a
        // run.
        if (firstPoll != MemoryMonitor.getInstance().registerName(scene)) {
            firstPoll = !firstPoll;
            AdapterCore.getLogHandler().i(TAG, "Scene:" + scene + " isFirstPoll:" + firstPoll);
        }

        judgeMemoryStatus();

        // handler is null once stop has run, including a stop from judgeMemoryStatus just above,
        // so no further sample is posted.
        if (handler != null) {
            handler.postDelayed(sampleTask, intervalMillis);
        }

    }

    /**
     * Copies the chosen bean and fills averages from the whole run. For example, samples of 100,
     * 200 and 300 with costTime 30 give the 300 bean average_pss 200 and cost_time 10. A single
     * sample uses its own PSS and the whole costTime.
     */
    public final MemoryInfoPostBean buildPostBean(MemoryInfoBean bean, String scene) {
        MemoryInfoPostBean value = new MemoryInfoPostBean();
        // Below M only total_pss is copied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            value.java_heap = bean.java_heap;
            value.native_heap = bean.native_heap;
            value.code = bean.code;
            value.stack = bean.stack;
            value.graphics = bean.graphics;
            value.private_other = bean.private_other;
            value.system = bean.system;
        }
        value.total_pss = bean.total_pss;
        value.scene = scene;

        int size = beans.size();
        if (size == 1) {
            value.cost_time = costTime;
            value.average_pss = bean.total_pss;
        } else {
            value.cost_time = costTime / size;
            value.average_pss = totalPss / size;
        }

        // uid is set only when the user handler returns a non-empty id.
        String uid = AdapterCore.getUserHandler().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            value.uid = uid;
        }

        return value;
    }

    public synchronized void stop() {
        if (stopped) {
            return;
        }

        stopped = true;
        releaseHandler();

        int size = beans.size();
        // No beans means no report, as when stop comes before any sample has stored a bean.
        if (size == 0) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "stop size:" + size);

        MemoryInfoPostBean value = null;
        if (size == 1) {
            value = buildPostBean(beans.get(0), scene);
        } else if (size > 1) {
            // Sorting ascending by total_pss puts the peak sample last.
            Collections.sort(beans, pssComparator);
            value = buildPostBean(beans.get(size - 1), scene);
        }

        sendFirebase(value);
    }

    public final void judgeMemoryStatus() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If memory info cannot be read, the monitor stops, which still reports any beans already
        // collected.
        try {
            activityManager.getMemoryInfo(memInfo);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "there is some problem in get memory info： ", e);
            stop();
            return;
        }

        long totalMemory = Runtime.getRuntime().totalMemory() / 1024;
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        long freeMemory = Runtime.getRuntime().freeMemory() / 1024;

        // kernelRatio is the share of device memory still available; 1 GB of 4 GB gives 0.25.
        // jvmRatio is used heap over max heap; 300 MB used of 512 MB gives about 0.59, and the KB
        // units cancel out.
        float kernelRatio = (float) memInfo.availMem / (float) memInfo.totalMem;
        float jvmRatio = (float) (totalMemory - freeMemory) / (float) maxMemory;

        // The first branch covers tight memory that is still above the system low-memory
        // threshold: only level 1 is raised to 2, and a level of 2 or 3 is kept. The else branch
        // covers the low-memory flag, availMem at or below the threshold, or heap past the high
        // mark. It sets level 3, logs LowMemoryEvent with the scene, and stops.
        if ((kernelRatio < MemoryConfig.INSTANCE.thresholdKernel && memInfo.availMem > memInfo.threshold)
                || (MemoryConfig.INSTANCE.thresholdJvmLow < jvmRatio && jvmRatio <= MemoryConfig.INSTANCE.thresholdJvmHigh)) {
            AdapterCore.getLogHandler().w(TAG, "Need set level to L2. " + "kernel:" + kernelRatio + "   jvm:" + jvmRatio);
            if (sampleLevel == 1) {
                sampleLevel = 2;
            }
        } else if (memInfo.lowMemory || memInfo.availMem <= memInfo.threshold || jvmRatio > MemoryConfig.INSTANCE.thresholdJvmHigh) {
            AdapterCore.getLogHandler().w(TAG, "Need set level to L3. lowMemory:" + memInfo.lowMemory + "   kernel:" + kernelRatio + "   jvm:" + jvmRatio);
            sampleLevel = 3;
            Bundle bundle = new Bundle();
            bundle.putString("scene", scene);
            ApmManager.getInstance().logEvent("LowMemoryEvent", bundle);
            stop();
        }

        if (AppProxy.getInstance().isProductionMode() || 2 <= sampleLevel || firstPoll) {
            StringBuilder memoryInfo = new StringBuilder();
            memoryInfo.append("judgeMemoryStatus");
            memoryInfo.append(" availMem=").append(memInfo.availMem / 1024);
            memoryInfo.append(", threshold=").append(memInfo.threshold / 1024);
            memoryInfo.append(", totalMem=").append(memInfo.totalMem / 1024);
            memoryInfo.append(", lowMemory=").append(memInfo.lowMemory);
            memoryInfo.append(", totalMemory=").append(totalMemory);
            memoryInfo.append(", maxMemory=").append(maxMemory);
            memoryInfo.append(", freeMemory=").append(freeMemory).append('}');

            if (3 <= sampleLevel) {
                AdapterCore.getLogHandler().w(TAG, memoryInfo.toString());
            } else {
                AdapterCore.getLogHandler().i(TAG, memoryInfo.toString());
            }
        }

    }

    /**
     * Skips reports with no scene or a non-positive PSS.
     */
    public final void sendFirebase(MemoryInfoPostBean bean) {
        AdapterCore.getLogHandler().d(TAG, "sendFirebase:" + bean.toString());

        if (TextUtils.isEmpty(bean.scene) || bean.total_pss <= 0) {
            return;
        }

        Trace trace = null;
        // If the trace cannot be created, including when a Firebase class is missing, the error is
        // logged and nothing is sent.
        try {
            trace = FirebasePerformance.getInstance().newTrace(bean.scene);
        } catch (NoClassDefFoundError e) {
            AdapterCore.getLogHandler().w(TAG, "call sendFirebase NoClassDefFoundError:" + e);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "call sendFirebase Exception:" + e);
        }
        if (trace == null) {
            return;
        }

        // Metrics are added between start and stop so they all belong to this one trace.
        trace.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            trace.incrementMetric("APM_MPI_C_JAVA_HEAP", bean.java_heap);
            trace.incrementMetric("APM_MPI_C_NATIVE_HEAP", bean.native_heap);
            trace.incrementMetric("APM_MPI_C_CODE", bean.code);
            trace.incrementMetric("APM_MPI_C_STACK", bean.stack);
            trace.incrementMetric("APM_MPI_C_GRAPHICS", bean.graphics);
            trace.incrementMetric("APM_MPI_C_OTHER", bean.private_other);
            trace.incrementMetric("APM_MPI_C_SYSTEM", bean.system);
        }

        // The PSS totals are divided by 1024, so kB become MB; for example, 204800 becomes 200.
        long totalPss = bean.total_pss / 1024;
        long averagePss = bean.average_pss / 1024;

        trace.incrementMetric("APM_MPI_A_TOTAL_PSS", totalPss);
        trace.incrementMetric("APM_MPI_B_AVERAGE_PSS", averagePss);
        trace.incrementMetric("APM_MPI_B_COST_TIME", bean.cost_time);

        if (!TextUtils.isEmpty(bean.uid)) {
            trace.putAttribute("APM_MPI_UID", bean.uid);
        }

        trace.stop();
    }


}
