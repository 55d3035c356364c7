package com.dalveren.react_lib.core;

/** The media job id the edit pager hands to each of its pages. */
public class JobIdHolder {
    public final String jobId;

    public JobIdHolder(String jobId) {
        this.jobId = jobId;
    }
}
