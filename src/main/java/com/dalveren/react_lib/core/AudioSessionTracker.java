package com.dalveren.react_lib.core;

/** The audio session id of the running capture; -1 when none. */
public class AudioSessionTracker {
    private volatile int sessionId = -1;

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void reset() {
        sessionId = -1;
    }
}
