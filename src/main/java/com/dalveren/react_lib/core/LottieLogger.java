/*
 * Logs through android.util.Log under the "LOTTIE" tag. Errors and info are logged only when
 * LottieFlags.DEBUG is set, and warnings once per distinct message. Debug messages are sent as
 * warnings and verbose ones as info.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements ReactLogger3 {

    /**
     * Static and never cleared, so a message warned once stays suppressed for the life of the
     * process, across all instances.
     */
    public final static Set<String> WARNED_MESSAGES = new HashSet<>();

    @Override
    public void logError(String string, Throwable t) {
        if (LottieFlags.DEBUG) {
            Log.d("LOTTIE", string, t);
        }
    }

    @Override
    public void logWarning(String string, Throwable throwable) {
        if (WARNED_MESSAGES.contains(string)) {
            return;
        }

        Log.w("LOTTIE", string, throwable);
        // The message is recorded after logging, so only its first occurrence reaches the log.
        WARNED_MESSAGES.add(string);
    }

    @Override
    public void logInfo(String string, Throwable t) {
        if (LottieFlags.DEBUG) {
            Log.d("LOTTIE", string, t);
        }
    }

    @Override
    public void logDebug(String string) {
        logWarning(string, null);
    }

    @Override
    public void logVerbose(String string) {
        logInfo(string, null);
    }
}
