package com.dalveren.react_lib.core;

/**
 * The period of scheduled reporting (ScheduledReportStrategy), in milliseconds.
 */
public class TimeoutConfig extends ReactPlaceholder {

    private long timeoutMillis = 60_000L;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
