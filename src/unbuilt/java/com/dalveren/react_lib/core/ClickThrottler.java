/*
 * Throttles clicks: the wrapped listener runs on a click, then further clicks are dropped until a
 * task on the scheduled ThreadManager clears the pending flag after intervalMs. The AtomicBoolean
 * is the only lock state and can be read or set from any thread. lock schedules an unlock only
 * when it is the call that sets the flag.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.base.pool.ThreadManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClickThrottler {
    public static final ThreadManager SCHEDULER = ThreadManager.getInstance(ThreadManager.Type.SCHEDULED);

    public static final int DEFAULT_INTERVAL_MS = 500;

    public final int intervalMs;
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final View view;

    public ClickThrottler(View view, int intervalMs) {
        // Intervals below 500 ms are raised, e.g. 200 becomes 500, while 800 stays 800.
        this.intervalMs = (intervalMs < DEFAULT_INTERVAL_MS) ? DEFAULT_INTERVAL_MS : intervalMs;
        this.view = view;
    }

    private void dispatchClick(View.OnClickListener clickListener, View v) {
        if (isLocked()) {
            return;
        }
        lock();
        clickListener.onClick(v);
    }

    public boolean isLocked() {
        return pending.get();
    }

    public void lock() {
        // compareAndSet lets only the call that flips false to true schedule an unlock, so
        // concurrent calls cannot queue extra unlocks.
        if (!pending.compareAndSet(false, true)) {
            return;
        }
        SCHEDULER.schedule(this::unlock, intervalMs, TimeUnit.MILLISECONDS);
    }

    private void unlock() {
        pending.compareAndSet(true, false);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        if (view == null) {
            return;
        }
        if (clickListener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener((v) -> dispatchClick(clickListener, v));
    }

    /**
     * With a null view, setClickListener does nothing, so such instances are driven through
     * isLocked and lock directly.
     */
    public static ClickThrottler createWithInterval(int interval) {
        return new ClickThrottler(null, interval);
    }

    public static ClickThrottler createDefault() {
        return new ClickThrottler(null, DEFAULT_INTERVAL_MS);
    }

    public static ClickThrottler wrap(View view) {
        return new ClickThrottler(view, DEFAULT_INTERVAL_MS);
    }
}
