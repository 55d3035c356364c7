package com.dalveren.sz.mediasdk.event;

/** Posted when the preview player reaches the end of a track. */
public class AudioPlayCompletedEvent {
}
