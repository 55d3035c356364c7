package com.dalveren.sz.mediasdk.event;

/** Posted when a page of the music pager is selected; each page compares it with its own position. */
public class PageSelectedEvent {
    public final int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }
}
