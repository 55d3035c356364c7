/*
 * Base for building a tracking Event: a subclass creates the typed Wire payload for a view or
 * click type, and buildEvent serializes that payload and wraps its bytes with a header. The
 * header's user, device, client and network fields come from the ParamStore, while its timestamps
 * come from the clock.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livetechtrackreport.proto.LiveTechSceneID;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Message;

import okio.ByteString;

public abstract class TrackingEventBuilder<T extends Message> {
    public final static int TYPE_VIEW = 0;
    public final static int TYPE_CLICK = 1;

    public @interface EventType2 {
    }

    public final ParamStore provider;
    public int eventId;
    public int sceneId;

    public TrackingEventBuilder(ParamStore provider, int eventId) {
        // Without an explicit scene, the scene id is the RtcLianMai value.
        this(provider, eventId, LiveTechSceneID.RtcLianMai.getValue());
    }

    public TrackingEventBuilder(ParamStore provider, int eventId, int sceneId) {
        this.provider = provider;
        this.eventId = eventId;
        this.sceneId = sceneId;
    }

    /**
     * A new header is built on every call, so each event carries its own timestamps and the
     * current provider values.
     */
    public Message buildEvent(@EventType2 int type) {
        Header header = buildHeader(eventId, sceneId);
        T payload = createPayload(type);
        byte[] bytePayload = payload.toByteArray();
        return new Event(header, ByteString.of(bytePayload));
    }

    public Header buildHeader(int id, int scene_id) {
        // Each header field is read from a fixed index of provider's long, int or string getters;
        // timestamp is wall-clock time and adjust_timestamp comes from TimeUtils.
        return new Header.Builder()
                .id(id)
                .scene_id(scene_id)
                .uid(provider.getLong(0))
                .device_id(provider.getString(0))
                .device_model(provider.getString(1))
                .os(provider.getInt(1))
                .os_version(provider.getString(2))
                .client_version(provider.getString(3))
                .client_ip(provider.getString(4))
                .network(provider.getInt(2))
                .country(provider.getString(5))
                .ua(provider.getString(6))
                .sdk_version(provider.getString(7))
                .timestamp(System.currentTimeMillis())
                .adjust_timestamp(TimeUtils.adjustedTimeMillis())
                .sdk_type(provider.getInt(5))
                .ab_test(provider.getString(8))
                .build();
    }

    /**
     * Called with TYPE_VIEW (0) or TYPE_CLICK (1); the result must be non-null, since buildEvent
     * serializes it directly.
     */
    public abstract T createPayload(@EventType2 int type);
}
