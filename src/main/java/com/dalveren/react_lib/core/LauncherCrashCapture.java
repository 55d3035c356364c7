/*
 * Installs itself as the process-wide default uncaught-exception handler and counts Java crashes
 * that happen in a window after start(). start() keeps any earlier default handler and posts
 * stopRunnable on a worker handler after crashCountDuration. A crash inside the window stops the
 * window, then on the worker looper reads the persisted count and either clears app data and kills
 * the process or stores the incremented count and forwards the crash. Crashes after the window are
 * only logged, timestamped into storage and forwarded to the earlier handler. reportCrashInfo
 * later reads the stored timestamps and reports their range, gated by a persisted upload flag that
 * uploadCallback switches off and on.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Default uncaught-exception handler. Crashes within crashCountDuration of start are counted
 * across launches. Reaching crashCountMax clears app data and kills the process. Later crashes go
 * straight to the previous handler.
 */
public class LauncherCrashCapture implements Thread.UncaughtExceptionHandler{

    public static final String TAG = "LauncherCrashCapture";


    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile LauncherCrashCapture instance;
    public static final String KEY_UPLOAD_JAVA_CRASH_REPORT = "key_upload_java_crash_report";
    /**
     * Per-buffer switches set by the set*LogConfig methods and read by dumpLogs; all start false,
     * so nothing is dumped until configured.
     */
    public boolean needMainLog, needCrashLog, needSystemLog, needEventsLog, compressCrashLog, compressSystemLog, compressMainLog, compressEventsLog;
    public static final int REPORT_DELAY_MILLIS = 10000;
    public static final int DEFAULT_CRASH_COUNT_MAX = 3;
    /**
     * In-memory copy of the persisted count, reloaded from storage on each counted crash before it
     * is compared.
     */
    public static volatile int crashCount;
    public int crashLogLength = 500;
    public int systemLogLength = 500;
    public int mainLogLength =500;
    public int eventsLogLength =500;
    public static final long DEFAULT_CRASH_COUNT_DURATION = 10000L;
    /**
     * Window in milliseconds after start during which crashes are counted; stopRunnable ends it.
     */
    public static volatile long crashCountDuration = DEFAULT_CRASH_COUNT_DURATION;
    /**
     * setCrashCountMax only accepts 1 to 9, so this default of 3 stays unless a value in that
     * range is given.
     */
    public static volatile int crashCountMax = 3;
    /**
     * Set by stop() and cleared by start(); once true, crashes skip counting and go straight to
     * chainCrash.
     */
    public boolean stopped = false;
    /**
     * The default handler found at start(), left null if there was none; chainCrash forwards to
     * it.
     */
    public Thread.UncaughtExceptionHandler previousHandler;
    public Handler workHandler;
    public Context context;
    /**
     * Used only to schedule the retry in reportCrashInfo; the kill path sets it to null.
     */
    public Handler reportHandler;
    public static final int MIN_CRASH_COUNT_MAX = 0;
    public static final int MAX_CRASH_COUNT_MAX = 10;
    public static final long MIN_CRASH_COUNT_DURATION = 0L;
    /**
     * setCrashCountDuration accepts values strictly between 0 and this bound; the other bounds are
     * not checked by the setters.
     */
    public static final long MAX_CRASH_COUNT_DURATION = 15000L;

    /**
     * Gets the singleton instance of LauncherCrashCapture.
     *
     * @return The singleton instance of LauncherCrashCapture.
     */
    public static LauncherCrashCapture getInstance() {
        if (instance == null) {
            synchronized (LauncherCrashCapture.class) {
                if (instance == null) {
                    instance = new LauncherCrashCapture();
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Logging and the listener run before the stopped check, so they see every crash, counted
        // or not.
        AdapterCore.getLogHandler().logWithFlag(TAG, "--------Java Crash--------", e, true);
        // Local copy so a listener swapped in by another thread cannot change between the null
        // check and the call.
        CrashListener listener = javaCrashListener;
        if (listener != null) {
            listener.onJavaCrash(t, e);
            AdapterCore.getLogHandler().d(TAG, "notify business global native crash");
        }
        AdapterCore.getLogHandler().d(TAG, "uncaughtException:" + t.getName() + "   " + stopped);
        if (stopped) {
            AdapterCore.getLogHandler().v(TAG, "LauncherCrashUtils had already stoped.");
            chainCrash(t, e);
            return;
        }
        // Stopping first means a second crash arriving while the count task is still queued takes
        // the chain path instead of being counted again.
        stop();
        handleCrashCount(t, e);
    }

    public void setEventsLogConfig(boolean isNeedEvents, boolean need_compress_events, int eventsLength){
        this.needEventsLog = isNeedEvents;
        compressEventsLog = need_compress_events;
        eventsLogLength = eventsLength;
    }

    /**
     * Records the crash time and dumps logs, then forwards; with no previous handler nothing
     * further happens here and the process is not ended by this method.
     */
    public final void chainCrash(Thread t, Throwable e) {
        captureCrashLog(t, e);

        if (previousHandler != null) {
            AdapterCore.getLogHandler().d(TAG, "LauncherCrashCapture chainCrash: " + t.getName() + "   " + stopped);
            previousHandler.uncaughtException(t, e);
        }
    }

    public interface ReportRangeCallback {
        void onReport(long reportRangeStart, long reportRangeEnd);
    }

    public void reportCrashInfo(ReportRangeCallback callback) {
        AdapterCore.getLogHandler().d(TAG, "didReportCrashInfo");
        // The flag is false while an upload has started and not yet succeeded; the retry forces it
        // back to true after 10 s and calls again, so a stalled upload is retried. With no
        // reportHandler the call just returns.
        if (!isUploadEnabled()) {
            AdapterCore.getLogHandler().d(TAG, "launch delay report crash info");
            if (reportHandler != null) {
                reportHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUploadEnabled(true);
                        reportCrashInfo(callback);
                    }
                }, 10000L);
            }
            return;
        }
        if (getReportCrashInfo() != null) {
            ArrayList<Long> records = null;
            try {
                // The cast is unchecked: only a value that is not an ArrayList is caught here.
                records = (ArrayList<Long>) getReportCrashInfo();
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "cast ProviderHelper.getReportCrashInfo to ArrayList<Long> exception", e);
            }
            if (records != null && !records.isEmpty()) {
                int size = records.size();
                if (size == 1) {
                    // A single record reports a range whose start and end are the same time.
                    long crashTime = records.get(0);
                    AdapterCore.getLogHandler().d(TAG, "need report crash info time:" + crashTime);
                    dumpLogs();
                    // uploadCallback turns the upload flag off when the task starts and, on
                    // success, turns it back on and clears the stored records.
                    AdapterCore.getLogHandler().logTask("java_crash", uploadCallback);
                    if (callback != null) {
                        callback.onReport(crashTime, crashTime);
                    } else {
                        AdapterCore.getLogHandler().logDuration("java_crash", crashTime, crashTime);
                    }
                } else {
                    // Ascending sort makes the first and last elements the earliest and latest
                    // times, e.g. [300, 100, 200] gives the range 100 to 300.
                    Collections.sort(records, new Comparator<Long>() {
                        @Override
                        public int compare(Long o1, Long o2) {
                            return Long.compare(o1, o2);
                        }
                    });
                    long crashTimeStart = records.get(0);
                    long crashTimeEnd = records.get(size - 1);
                    AdapterCore.getLogHandler().d(TAG, "need report crash info startTime:" + crashTimeStart);
                    AdapterCore.getLogHandler().d(TAG, "need report crash info endTime:" + crashTimeEnd);
                    dumpLogs();
                    AdapterCore.getLogHandler().logTask("java_crash", uploadCallback);
                    // With no callback the range goes to logDuration instead, which is the
                    // reportPendingCrash path.
                    if (callback != null) {
                        callback.onReport(crashTimeStart, crashTimeEnd);
                    } else {
                        AdapterCore.getLogHandler().logDuration("java_crash", crashTimeStart, crashTimeEnd);
                    }
                }
            }
        }
    }

    public final Serializable getReportCrashInfo() {
        return StorageProviderHelper.getReportCrash();
    }

    public final boolean isUploadEnabled() {
        return StorageManager2.getInstance().getDefaultMmkv().decodeBool(KEY_UPLOAD_JAVA_CRASH_REPORT, true);
    }

    public final void setUploadEnabled(boolean enabled) {
        StorageManager2.getInstance().getDefaultMmkv().encodeBool(KEY_UPLOAD_JAVA_CRASH_REPORT, enabled);
    }

    public final Logger13.TaskCallback uploadCallback = new Logger13.TaskCallback() {
        @Override public void start(String taskName) {
            AdapterCore.getLogHandler().d(TAG, "start upload " + taskName + " info");
            setUploadEnabled(false);
        }

        @Override public void success(String taskName) {
            AdapterCore.getLogHandler().d(TAG, "upload " + taskName + " info success");
            setUploadEnabled(true);
            StorageProviderHelper.cleanReportCrash();
        }

        @Override public void failed(String taskName) {
            UploadCallbackDefaults.onFailed(this, taskName);
        }
    };

    /**
     * Counts crashes that happen before capture is stopped; once the maximum is
     * reached the app data is cleared and the process is killed.
     */
    public final void handleCrashCount(@NonNull final Thread t, @NonNull final Throwable e) {
        // Does nothing when workHandler is null, which holds until start() or initHandlers() has
        // run, so such a crash is neither counted nor forwarded.
        if (workHandler != null) {
            // The window has already ended through stop(), so the pending timer is dropped.
            workHandler.removeCallbacks(stopRunnable);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloading from storage makes the count carry over between launches.
                    setCrashCount(StorageProviderHelper.getCrashCount());
                    AdapterCore.getLogHandler().e(TAG, "crash count is: " + (getCrashCount() + 1));
                    AdapterCore.getCrashHandler().onRangeChanged(getCrashCount() + 1, getCrashCountMax());
                    // With max 3, a stored count of 2 gives 2 + 1 = 3, so data is cleared and the
                    // process killed; a stored count of 1 writes 2 and forwards the crash.
                    if (getCrashCount() + 1 >= getCrashCountMax()) {
                        ActivityHelper.clearAppData(getContext(LauncherCrashCapture.this));
                        AdapterCore.getLogHandler().e(TAG, "end clean app all data");
                        // Nulls reportHandler so later reportCrashInfo calls cannot schedule a
                        // retry.
                        setDelayHandler(LauncherCrashCapture.this, null);
                        // Killing its own pid normally does not return, so the logs, System.exit
                        // and the chainCrash below run only if the process survives.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        AdapterCore.getLogHandler().e(TAG, "end killProcess");
                        System.exit(0);
                        AdapterCore.getLogHandler().e(TAG, "end System.exit(0)");
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "setCrashCount: " + (getCrashCount() + 1));
                        StorageProviderHelper.setCrashCount(getCrashCount() + 1);
                    }
                    chainCrash(t, e);
                    AdapterCore.getLogHandler().e(TAG, "end chainCrash");
                }
            });
        }
    }

    public final void captureCrashLog(Thread t, Throwable e) {
        // The timestamp is saved as the crash record that reportCrashInfo later reads and sorts.
        long time = System.currentTimeMillis();
        AdapterCore.getLogHandler().e("MAIN", "LauncherCrashCapture captureCrashLog");
        AdapterCore.getLogHandler().e("MAIN", "LauncherCrashCapture threadName:" + t.getName());
        AdapterCore.getLogHandler().e("MAIN", "LauncherCrashCapture time:" + time);
        AdapterCore.getLogHandler().e("MAIN", "LauncherCrashCapture stackTrace:" + Log.getStackTraceString(e));
        StorageProviderHelper.setReportCrash(time);
        dumpLogs();
    }

    public final void dumpLogs() {
        if (needCrashLog) {
            AdapterCore.getLogHandler().e("CRASH", "LauncherCrashCapture CRASH Log: " + LogcatUtils.getCrashLog(compressCrashLog, crashLogLength));
        }
        if (needSystemLog) {
            AdapterCore.getLogHandler().e("SYSTEM", "LauncherCrashCapture SYSTEM Log: " + LogcatUtils.getSystemLog(compressSystemLog, systemLogLength));
        }
        if (needMainLog) {
            AdapterCore.getLogHandler().e("MAIN", "LauncherCrashCapture MAIN Log: " + LogcatUtils.getMainLog(compressMainLog, mainLogLength));
        }
        if (needEventsLog) {
            AdapterCore.getLogHandler().e("EVENTS", "LauncherCrashCapture EVENTS Log: " + LogcatUtils.getEventsLog(compressEventsLog, eventsLogLength));
        }
        // Turns the log handler back on after the dumps.
        AdapterCore.getLogHandler().setEnabled(true);
    }

    public interface CrashListener {
        void onJavaCrash(Thread t, Throwable e);
    }

    public CrashListener javaCrashListener;

    public void setJavaCrashListener(CrashListener javaCrashListener) {
        // Null is ignored, so an installed listener cannot be cleared through this setter.
        if (javaCrashListener == null) {
            AdapterCore.getLogHandler().w(TAG, "javaCrashLister is null");
            return;
        }
        this.javaCrashListener = javaCrashListener;
    }

    public final void initHandlers() {
        // Both handlers run on the same worker looper and are created only once; the kill path
        // nulls reportHandler, so a later call builds it again.
        if (workHandler == null) {
            workHandler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper());
        }
        if (reportHandler == null) {
            reportHandler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper());
        }
    }
    public void setMainLogConfig(boolean isNeedMain, boolean need_compress_main, int mainLength){
        this.needMainLog = isNeedMain;
        this.compressMainLog = need_compress_main;
        mainLogLength = mainLength;
    }


    /**
     * Zeroes the persisted count and turns the upload flag back on.
     */
    public void resetCrashCount() {
        StorageProviderHelper.setCrashCount(0);
        setUploadEnabled(true);
    }

    public synchronized void setCrashCountDuration(long duration) {
        AdapterCore.getLogHandler().d(TAG, "setCrashCountDuration, duration: " + duration);
        // Out-of-range values are ignored and the previous duration kept, e.g. 20000 leaves it
        // unchanged.
        if (duration > 0 && duration < MAX_CRASH_COUNT_DURATION) {
            crashCountDuration = duration;
        }
    }
    public void setSystemLogConfig(boolean isNeedSystem, boolean need_compress_system, int systemLength){
        this.needSystemLog = isNeedSystem;
        this.compressSystemLog = need_compress_system;
        systemLogLength = systemLength;
    }


    public void start(Context context) {
        // Resetting stopped happens even when the early return below skips installing.
        stopped = false;
        this.context = context;
        initHandlers();
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        AdapterCore.getLogHandler().d(TAG, "LauncherCrashCapture start: " + currentHandler);
        if (currentHandler != null) {
            // A repeated start only re-arms the window timer, keeping previousHandler, so this
            // class never chains to itself.
            if (currentHandler instanceof LauncherCrashCapture) {
                AdapterCore.getLogHandler().d(TAG, "currentHandler had already");
                if (workHandler != null) {
                    workHandler.removeCallbacks(stopRunnable);
                    workHandler.postDelayed(stopRunnable, crashCountDuration);
                }
                return;
            }
            previousHandler = currentHandler;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
        if (workHandler != null) {
            workHandler.postDelayed(stopRunnable, crashCountDuration);
        }
    }

    /**
     * Only sets the flag; the handler stays installed, so later crashes still reach
     * uncaughtException and are forwarded.
     */
    public final void stop() {
        AdapterCore.getLogHandler().d(TAG, "LauncherCrashCapture stop: " + stopped + "   currentHandler:" + Thread.getDefaultUncaughtExceptionHandler());
        if (!stopped) {
            stopped = true;
        }
    }


    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            LauncherCrashCapture.this.stop();
        }
    };

    public synchronized void setCrashCountMax(int max) {
        AdapterCore.getLogHandler().d(TAG, "setCrashCountMax, count: " + max);
        // Accepts 1 to 9; zero, negatives and 10 or more leave the current maximum.
        if (max > 0 && max < 10) {
            crashCountMax = max;
        }
    }

    public void setCrashLogConfig(boolean isNeedCrash, boolean need_compress_crash, int crashLength){
        this.needCrashLog = isNeedCrash;
        this.compressCrashLog = need_compress_crash;
        crashLogLength = crashLength;
    }

    public void reportPendingCrash() {
        reportCrashInfo(null);
    }





    public static int getCrashCount() {
        return crashCount;
    }

    /**
     * Returns its argument so the caller can use the stored value directly.
     */
    public static int setCrashCount(int anInt) {
        crashCount = anInt;
        return anInt;
    }

    public static int getCrashCountMax() {
        return crashCountMax;
    }

    public static Context getContext(LauncherCrashCapture capture) {
        return capture.context;
    }

    public static Handler setDelayHandler(LauncherCrashCapture capture, Handler handler) {
        capture.reportHandler = handler;
        return handler;
    }

}
