/*
 * Builds an RTCGeneralEvent tracking payload from values held in a ParamStore, registered under
 * LiveTechEventID.RTCGeneralEvent. createPayload pulls each field from the provider by numeric key
 * and maps the integer action through toRtcAction.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCGeneralAction;
import com.dalveren.livetechtrackreport.proto.RTCGeneralEvent;

public class RtcGeneralEventTracker extends TrackingEventBuilder<RTCGeneralEvent> {
    public RtcGeneralEventTracker(ParamStore provider) {
        super(provider, LiveTechEventID.RTCGeneralEvent.getValue());
    }

    @Override
    public RTCGeneralEvent createPayload(@EventType int type) {
        // Every field is read from the provider on each call, so the payload reflects the store's
        // values at the moment it is built.
        return new RTCGeneralEvent.Builder()
            .action(toRtcAction(provider.getInt(7)))
            .session_id(provider.getString(9))
            .room_id(provider.getString(10))
            .rtc_uid(provider.getString(11))
            .rtc_channel(provider.getString(12))
            .is_streamer(provider.getBoolean(8))
            .rtc_remote_uid(provider.getString(13))
            .start_time(provider.getLong(9))
            .cost(provider.getInt(10))
            .err_code(provider.getInt(11))
            .build();
    }

    /**
     * Maps 1, 2 and 3 to join, leave and remote-user-leave. Any other value, for example 0 or 4,
     * falls back to ACTION_JOIN_CHANNEL.
     */
    public final RTCGeneralAction toRtcAction(int action) {
        switch (action) {
            case 1:
                return RTCGeneralAction.ACTION_JOIN_CHANNEL;
            case 2:
                return RTCGeneralAction.ACTION_LEAVE_CHANNEL;
            case 3:
                return RTCGeneralAction.ACTION_REMOTE_USER_LEAVE_CHANNEL;
            default:
                return RTCGeneralAction.ACTION_JOIN_CHANNEL;
        }
    }
}
