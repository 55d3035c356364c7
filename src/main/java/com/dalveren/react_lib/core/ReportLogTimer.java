/*
 * Runs one background HandlerThread that calls LogReporter.getInstance().requestRetry() as soon as
 * its looper is ready, then again every intervalMillis. getInstance lazily creates the shared
 * instance and ensureStarted starts its thread. setInterval reschedules the next tick, and
 * stopTimer quits the looper and clears the instance so a later getInstance builds a fresh timer.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class ReportLogTimer extends HandlerThread {
    public static final int MSG_REPORT = 1;
    public static volatile ReportLogTimer instance;
    public Handler handler;
    public long intervalMillis = 1000;

    public ReportLogTimer() {
        super("ReportLogTimer");
    }

    public static ReportLogTimer getInstance() {
        if (instance == null) {
            synchronized (ReportLogTimer.class) {
                if (instance == null) {
                    instance = new ReportLogTimer();
                }
            }
        }
        return instance;
    }

    @Override
    public void onLooperPrepared() {
        this.handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REPORT) {
                    LogReporter.getInstance().requestRetry();
                    // Re-posting from inside the handler keeps the loop going; removing the
                    // pending message is the only way to stop it.
                    sendEmptyMessageDelayed(MSG_REPORT, ReportLogTimer.this.intervalMillis);
                }
            }
        };
        this.handler.sendEmptyMessage(MSG_REPORT);
    }

    public void setInterval(long intervalMs) {
        this.intervalMillis = intervalMs;
        // Before the looper is prepared only the field changes; the first tick still fires at once
        // and later ticks use the new interval.
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(MSG_REPORT, this.intervalMillis);
        }
    }

    public void ensureStarted() {
        if (!isAlive()) {
            start();
        }
    }

    public void stopTimer() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
            quit();
            instance = null;
        }
    }
}
