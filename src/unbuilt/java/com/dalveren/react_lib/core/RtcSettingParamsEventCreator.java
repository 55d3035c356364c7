/*
 * Builds an RTCSettingParamsEvent payload from five string slots of the ParamStore, reading them
 * by index each time createPayload runs; the constructor fixes the event id to the value of
 * LiveTechEventID.RTCSettingParamsEvent.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCSettingParamsEvent;

public class RtcSettingParamsEventCreator extends TrackingEventBuilder<RTCSettingParamsEvent> {
    @Override
    public RTCSettingParamsEvent createPayload(@EventType2 int eventType) {
        return new RTCSettingParamsEvent.Builder()
                .session_id(provider.getString(9))
                .room_id(provider.getString(10))
                .rtc_uid(provider.getString(11))
                .rtc_channel(provider.getString(12))
                .setting_params(provider.getString(15))
                .build();
    }

    public RtcSettingParamsEventCreator(ParamStore provider) {
        super(provider, LiveTechEventID.RTCSettingParamsEvent.getValue());
    }
}
