/*
 * Merges a list of video files into one timestamped MP4 and reports the outcome through
 * CombineCallback. combineVideosAsync hands the work to a Bolts background thread, where the merge
 * runs synchronously; afterwards the result notification is posted through TaskExecutor wrapped in
 * SafeRunnable2. Callers therefore get onSuccess or onFailure, then onComplete, from that posted
 * task rather than from the merging call.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.app.Activity;

import androidx.annotation.NonNull;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class VideoCombineUtils {

    public interface CombineCallback {
        void onSuccess(String output);

        void onFailure();

        void onComplete();
    }

    /**
     * A null callback is skipped; otherwise exactly one of onSuccess or onFailure runs, always
     * followed by onComplete.
     */
    public static void notifyCallback(CombineCallback callback, boolean success, String output) {
        if (callback != null) {
            if (success) {
                callback.onSuccess(output);
            } else {
                callback.onFailure();
            }
            callback.onComplete();
        }
    }

    public static void combineVideos(Activity activity, String baseFolder, ArrayList<String> inputPaths, CombineCallback callback) {
        // With a null activity nothing is merged and no callback is ever made.
        if (activity != null) {
            // baseFolder is prefixed as is, so it needs its own trailing separator; the
            // millisecond timestamp gives repeated calls different names unless they fall in the
            // same millisecond.
            String outputPath = baseFolder + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + "-combine.mp4";
            boolean mergeSuccess = false;
            try {
                VideoMerger.merge(activity, inputPaths, outputPath);
                mergeSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Copied into a final local so the lambda can capture it; the notification is
                // posted whether or not merge threw, and it carries the output path even on
                // failure.
                final boolean success = mergeSuccess;
                runOnExecutor(() -> {
                    notifyCallback(callback, success, outputPath);
                });
            }
        }
    }

    public static void runOnExecutor(@NonNull Runnable runnable) {
        TaskExecutor.getInstance().post(new SafeRunnable2(runnable));
    }

    public static void runOnAsyncThread(@NonNull Runnable runnable) {
        // Bolts runs the wrapped runnable on its background executor; the returned Task is
        // discarded.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnable2(runnable).run();
                return null;
            }
        });
    }

    public static void combineVideosAsync(Activity activity, String baseFolder, ArrayList<String> inputPaths, CombineCallback callback) {

        runOnAsyncThread(() -> {
            combineVideos(activity, baseFolder, inputPaths, callback);
        });
    }
}
