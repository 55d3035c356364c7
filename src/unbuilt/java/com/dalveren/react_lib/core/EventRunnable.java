/*
 * Wraps an event id: run hands this object to SafeRunnables.runSafely, and safeRun passes the id
 * to EventRepository.processEvent.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.interfaces.SafeRunnable;

public final class EventRunnable implements SafeRunnable {

    public final int eventId;
    public EventRunnable(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void safeRun() {
        EventRepository.processEvent(eventId);
    }

    @Override
    public void run() {
        SafeRunnables.runSafely(this);
    }
}
