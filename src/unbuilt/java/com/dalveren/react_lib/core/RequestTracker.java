/*
 * Holds one request's info, request and callback, and relays its lifecycle to the callback as
 * integer event codes. Each method does nothing when the callback is null.
 */
package com.dalveren.react_lib.core;

public class RequestTracker {
    public final AudioEncoderConfig info;
    public final DecodeCallback request;
    public final CountDownTimerBase callback;
    public final long duration;
    public long startTime;

    public RequestTracker(AudioEncoderConfig info, DecodeCallback request, CountDownTimerBase callback, long startTime) {
        this.info = info;
        this.request = request;
        this.callback = callback;
        this.startTime = startTime;
        // Duration is fixed at construction as info's end minus start; only startTime stays
        // mutable.
        duration = info.end - info.start;
    }

    public void onStart() {
        if (callback != null) {
            callback.notifyEvent(2, null);
        }
    }

    public void onPause() {
        if (callback != null) {
            callback.notifyEvent(3, null);
        }
    }

   public void onRetry() {
        if (callback != null) {
            callback.retry();
        }
    }

    public void onCancel() {
        if (callback != null) {
            callback.notifyEvent(4, null);
        }
    }

    public void onProgress(long progress) {
        if (callback != null) {
            callback.notifyEvent(5, progress);
        }
    }

   public void finish() {
        if (callback != null) {
            // Config and result are set before event 1 is sent, so the callback already holds them
            // when it is notified.
            callback.setConfig(info);
            callback.setResult(request, null);
            callback.notifyEvent(1, null);
        }
    }
}
