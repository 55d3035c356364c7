package com.dalveren.sz.mediasdk.external.event;

/** Base of the page-tracking events the media SDK hands to its host's callback. */
public abstract class SSZMediaBaseTrackEvent {
}
