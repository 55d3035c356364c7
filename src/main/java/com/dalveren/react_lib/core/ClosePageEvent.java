package com.dalveren.react_lib.core;

/** Posted on the EventBus when the pages of a finished media job should close. */
public class ClosePageEvent {
    public final String jobId;

    public ClosePageEvent(String jobId) {
        this.jobId = jobId;
    }
}
