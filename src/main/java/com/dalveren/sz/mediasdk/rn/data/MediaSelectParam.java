package com.dalveren.sz.mediasdk.rn.data;

/** JS arguments of the album pick: business id, max count, "photo"/"video" (else both), durations in seconds. */
public class MediaSelectParam {
    public String businessId;
    public int limit;
    public String type;
    public int minDuration;
    public int maxDuration;
}
