/*
 * Abstract nanosecond time source; the shared SYSTEM instance, also returned by getInstance, reads
 * System.nanoTime, and subclasses can supply other readings.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.Beta
@ApiMarker
public abstract class Clock3 {
    public static final Clock3 SYSTEM = new Clock3() {
        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };

    public abstract long nanoTime();

    public static Clock3 getInstance() {
        return SYSTEM;
    }
}
