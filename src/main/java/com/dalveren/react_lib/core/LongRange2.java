/*
 * Mutable range of long values with public start and end fields.
 */
package com.dalveren.react_lib.core;

public class LongRange2 {

    public long start;

    public long end;

    public LongRange2(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long getLength() {
        return end - start;
    }

    public final long getEnd()
    {
        return end;
    }

    public final long getStart()
    {
        return start;
    }

    /**
     * Both ends are inclusive: for start 2 and end 5, contains accepts 2 through 5, yet getLength
     * returns 3.
     */
    public final boolean contains(long element){
        return start <= element && element <= end;
    }
}
