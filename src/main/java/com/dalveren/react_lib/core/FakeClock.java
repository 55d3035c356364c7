/*
 * A Clock2 whose time moves only when advance or tick is called. The time is held in an AtomicLong
 * so threads share one value; advance rejects negative steps and tick adds 1.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicLong;

public class FakeClock implements Clock2 {

    public final AtomicLong time;

    public FakeClock(long initialTime) {
        time = new AtomicLong(initialTime);
    }

    public void advance(long advanceTime) {
        if (advanceTime < 0) {
            throw new IllegalArgumentException("cannot advance time backwards.");
        }
        time.addAndGet(advanceTime);
    }

    @Override
    public long getTime() {
        return time.get();
    }

    public void tick() {
        advance(1L);
    }
}
