/*
 * Runnable base that carries a time value and a ValueSource context, with getPriority reading its
 * value from that context. The no-argument constructor uses time 0 and
 * ValueSourceDefaults.DEFAULT.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public abstract class TimedRunnable implements Runnable {
    @FieldMarker4
    public long time;
    @FieldMarker4
    @NotNull
    public ValueSource context;
    
    public final int getPriority() {
        return context.priority();
    }

    public TimedRunnable(long time, @NotNull ValueSource context) {
        super();
        this.time = time;
        this.context = context;
    }

    public TimedRunnable() {
        this(0L, ValueSourceDefaults.DEFAULT);
    }
}
