/*
 * Holds one event id for deferred work: run hands this object to SafeRunnables.runSafely, and
 * safeRun passes the id to EventRepository.processEvent.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.interfaces.SafeRunnable;

public final class DeferredEventRunnable implements SafeRunnable {
    public final long eventId;

    public DeferredEventRunnable(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public void run() {
        SafeRunnables.runSafely(this);
    }

    @Override
    public final void safeRun() {
        EventRepository.processEvent(this.eventId);
    }
}
