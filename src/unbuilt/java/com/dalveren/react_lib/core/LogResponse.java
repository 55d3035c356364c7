/*
 * Immutable value holding how long to wait before the next log request, with value-based equality
 * and hashing.
 */
package com.dalveren.react_lib.core;

public final class LogResponse extends BaseLogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any BaseLogResponse with the same wait, not only to another LogResponse.
        if (o instanceof BaseLogResponse) {
            BaseLogResponse that = (BaseLogResponse) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the high and low halves of the long into 1000003, and the cast keeps the low 32
        // bits; a wait of 5 gives 1000003 ^ 5 = 1000006.
        long h$ = 1;
        h$ *= 1000003;
        h$ ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return (int) h$;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }

}
