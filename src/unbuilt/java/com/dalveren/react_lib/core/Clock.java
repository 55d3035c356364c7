/*
 * Time source covering elapsed, uptime and wall-clock time, plus handler creation and idle
 * waiting, with DEFAULT backed by SystemClockImpl.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public interface Clock {
    Clock DEFAULT = new SystemClockImpl();

    long elapsedRealtime();

    long uptimeMillis();

    long currentTimeMillis();

    HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

    void waitIdle();
}
