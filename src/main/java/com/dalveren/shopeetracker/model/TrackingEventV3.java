/*
 * Creates a tracking event tagged "v3", filling in the page id, the "android" source and the
 * creation time in milliseconds along with the given info.
 */
package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.bimodel.TrackingEvent;

import org.jetbrains.annotations.NotNull;

public class TrackingEventV3 extends TrackingEvent {

    private final InfoV3 info;

    public TrackingEventV3(@NotNull String pageId, @NotNull InfoV3 info) {
        super("v3");
        this.pageId = pageId;
        this.info = info;
        this.source = "android";
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Uses an empty page id.
     */
    public TrackingEventV3(@NotNull InfoV3 info) {
        this("", info);
    }

    public final boolean isV3Event() {
        return "v3".equals(this.type);
    }
}
