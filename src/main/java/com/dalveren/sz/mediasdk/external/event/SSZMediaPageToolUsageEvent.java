package com.dalveren.sz.mediasdk.external.event;

import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;

/** Tracking event sent when a job leaves the editor: which tools were used. */
public class SSZMediaPageToolUsageEvent extends SSZMediaBaseTrackEvent {
    public final String jobId;
    private SSZMediaToolUsage mediaToolUsage;

    public SSZMediaPageToolUsageEvent(String jobId) {
        this.jobId = jobId;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) { this.mediaToolUsage = mediaToolUsage; }
}
