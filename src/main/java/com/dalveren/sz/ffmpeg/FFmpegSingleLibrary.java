/*
 * Loads the native ffmpegsz library once, and only after setEnable(true), since enabled starts
 * false and every load entry returns early until then. loadSo, loadSoAsync and loadSo(int) choose
 * when and on which thread the load runs, and all of them end in loadSoInternal, whose lock and
 * recheck keep concurrent requests from loading twice; isAvailable reports whether a load
 * succeeded.
 */
package com.dalveren.sz.ffmpeg;

import android.os.Looper;
import android.util.Log;

import com.dalveren.react_lib.core.SharedBackgroundExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FFmpegSingleLibrary {

    private static final String EXP_KEY = "mmc_optimized_ffmpeg_so_loading";
    /**
     * Volatile so that a load finished on a background thread is seen by isAvailable and by the
     * early checks made on other threads.
     */
    private static volatile boolean soLoaded;
    private static volatile boolean enabled;

    private static final String TAG = "FFmpegSingleLibrary";

    public static boolean isAvailable() {
        return soLoaded;
    }

    public static boolean isEnable() {
        return enabled;
    }

    public static void loadSo() {
        if (!isEnable()) {
            return;
        }
        if (!soLoaded) {
            // On the main thread the load is handed to the background executor instead of
            // blocking; any other thread loads inline and has the result when this returns.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                loadSoAsync();
            } else {
                loadSoInternal();
            }
        }
    }

    public static void loadSoAsync() {
        if (!isEnable()) {
            return;
        }
        if (!soLoaded) {
            SharedBackgroundExecutor.get().execute(() -> loadSoInternal());
        }
    }

    /**
     * Loads the ffmpegsz library on demand; it is not loaded twice.
     */
    private static synchronized void loadSoInternal() {
        try {
            if (soLoaded) {
                return;
            }
            Log.d(TAG, "load ffmpegsz");
            System.loadLibrary("ffmpegsz");
            Log.d(TAG, "load ffmpegsz successfully");
            soLoaded = true;
        } catch (Throwable t) {
            Log.w(TAG, "fail in loading ffmpeg, " + t.toString());
        }
    }

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    public static void loadSo(int delayTimeMS) {
        if (!isEnable()) {
            return;
        }
        if (soLoaded) {
            return;
        }

        ExecutorService executor = SharedBackgroundExecutor.get();
        // Only a scheduling executor can apply the delay; otherwise delayTimeMS is ignored and the
        // load runs when the executor gets to it.
        if (executor instanceof ScheduledExecutorService) {
            Log.i(TAG, "loadSo delayTimeMS:" + delayTimeMS);
            ((ScheduledExecutorService) executor).schedule(new Runnable() {
                @Override
                public void run() {
                    loadSoInternal();
                }
            }, delayTimeMS, TimeUnit.MILLISECONDS);
        } else {
            SharedBackgroundExecutor.get().execute(() -> loadSoInternal());
        }

    }
}
