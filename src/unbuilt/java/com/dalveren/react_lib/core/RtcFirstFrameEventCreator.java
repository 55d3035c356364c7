/*
 * Builds an RTCFirstFrameEvent tracking payload from values held in a ParamStore. The event is
 * registered with the base builder under the numeric id of LiveTechEventID.RTCFirstFrameEvent.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCFirstFrameEvent;

public class RtcFirstFrameEventCreator extends TrackingEventBuilder<RTCFirstFrameEvent> {
    public RtcFirstFrameEventCreator(ParamStore provider) {
        super(provider, LiveTechEventID.RTCFirstFrameEvent.getValue());
    }

    @Override
    public RTCFirstFrameEvent createPayload(@TrackingEventBuilder.EventType2 int type) {
        // Event fields are read from the parameter store by numeric key
        return new RTCFirstFrameEvent.Builder()
                .session_id(provider.getString(9))
                .room_id(provider.getString(10))
                .rtc_uid(provider.getString(11))
                .rtc_channel(provider.getString(12))
                .is_streamer(provider.getBoolean(8))
                .rtc_remote_uid(provider.getString(13))
                .start_pull_time(provider.getLong(12))
                .first_frame_time(provider.getLong(13))
                .build();
    }
}
