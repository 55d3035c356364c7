/*
 * Process-wide uncaught-exception handler kept as a lazily created singleton. It passes each
 * uncaught throwable to an optional callback and then logs it. The callback is a single
 * replaceable slot, so a later setHandler call overrides an earlier one, and null turns forwarding
 * off.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.shpssdk.codec.XorHexCodec;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashReporter.class.getSimpleName();
    public static final class SingletonHolder {
        private static final CrashReporter INSTANCE = new CrashReporter();

        private SingletonHolder() {
        }

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }

    private ExceptionCallback handler;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // The callback runs before logging, so the log line is written only if the callback
        // returns normally.
        if (handler != null) {
            handler.onException(thread, throwable);
        }
        Log.e(TAG, XorHexCodec.decodeXor("031B141603101D03330E161207021E1A19", "vuwwvwuwv") + throwable.toString());
    }

    public interface ExceptionCallback {
        void onException(Thread thread, Throwable throwable);
    }

    public void setHandler(ExceptionCallback handler) {
        this.handler = handler;
    }
}
