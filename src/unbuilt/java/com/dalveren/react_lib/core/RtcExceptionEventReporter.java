/*
 * Builds RTCExceptionEvent tracking payloads from RTC statistics bundles held in the ParamStore's
 * results. createPayload chooses between two modes. The batch mode joins every stored sample into
 * one separator-delimited string per metric. The single mode reports only the latest sample. Both
 * modes copy the same session, room, uid, channel and role values from numbered provider slots.
 * The batch mode appends to the instance's StringBuilder fields and empties them after building,
 * so those fields carry data only for the length of one batch call.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCExceptionEvent;

public class RtcExceptionEventReporter extends TrackingEventBuilder<RTCExceptionEvent> {

    /**
     * Appended after every value, so a batch of n samples gives n entries each ending in ';'. For
     * example, fps samples of 30 then 25 produce "30;25;".
     */
    public static final char SEPARATOR = ';';

    /**
     * These per-metric accumulators are used only by collectBatchEvent. They are public and are
     * emptied at the end of each batch.
     */
    public StringBuilder cpu = new StringBuilder();
    public StringBuilder cacheSize = new StringBuilder();
    public StringBuilder resolution = new StringBuilder();
    public StringBuilder battery = new StringBuilder();
    public StringBuilder speed = new StringBuilder();
    public StringBuilder fps = new StringBuilder();
    public StringBuilder gop = new StringBuilder();
    public StringBuilder audioRate = new StringBuilder();
    public StringBuilder videoRate = new StringBuilder();
    public StringBuilder dropCnt = new StringBuilder();
    public StringBuilder dropSize = new StringBuilder();
    public StringBuilder jitter = new StringBuilder();
    public StringBuilder netTime = new StringBuilder();
    public StringBuilder streamEvt = new StringBuilder();
    public StringBuilder videoCache = new StringBuilder();
    public StringBuilder audioCache = new StringBuilder();
    public StringBuilder videoDrop = new StringBuilder();
    public StringBuilder audioDrop = new StringBuilder();
    public StringBuilder sendLossRate = new StringBuilder();
    public StringBuilder recvLossRate = new StringBuilder();
    public StringBuilder gatewayRtt = new StringBuilder();
    public StringBuilder lastMileDelay = new StringBuilder();
    public StringBuilder rtcDelay = new StringBuilder();

    /**
     * The event id passed to the base class is the numeric value of the RTCExceptionEvent enum
     * entry.
     */
    public RtcExceptionEventReporter(ParamStore provider) {
        super(provider, LiveTechEventID.RTCExceptionEvent.getValue());
    }

    /**
     * Walks the samples in the order getAll returns them and appends one entry per metric for each
     * sample. Every string therefore holds the same number of entries, and position i in each
     * refers to sample i.
     */
    public final RTCExceptionEvent collectBatchEvent() {

        for (TimedBundle timedBundle : provider.getResults().getAll()) {
            Bundle bundle = timedBundle.getBundle();
            // A null bundle ends the walk rather than skipping that sample, so any samples after
            // it are left out of this batch.
            if (bundle == null) {
                break;
            }
            cpu.append(LiveInteractConfig.extractSegment(bundle.getString("CPU_USAGE"))).append(SEPARATOR);
            // cacheSize, dropCnt and dropSize receive only the separator, so they keep their
            // position count in step with the other metrics while carrying no values.
            cacheSize.append(SEPARATOR);
            // Width and height are joined with "x", so 1280 and 720 give "1280x720;".
            // Bundle.getInt returns 0 for a missing key, which would give "0x0;".
            resolution.append(bundle.getInt("VIDEO_WIDTH") + "x" + bundle.getInt("VIDEO_HEIGHT")).append(SEPARATOR);
            speed = speed.append(bundle.getInt("NET_SPEED") + "").append(SEPARATOR);
            fps = fps.append(bundle.getInt("VIDEO_FPS")).append(SEPARATOR);
            gop = gop.append(bundle.getInt("VIDEO_GOP")).append(SEPARATOR);
            audioRate.append(bundle.getInt("AUDIO_BITRATE")).append(SEPARATOR);
            videoRate.append(bundle.getInt("VIDEO_BITRATE")).append(SEPARATOR);
            dropCnt.append(SEPARATOR);
            dropSize.append(SEPARATOR);
            jitter.append(bundle.getInt("NET_JITTER")).append(SEPARATOR);
            // netTime records each sample's timestamp from the TimedBundle, not a value from the
            // bundle.
            netTime.append(timedBundle.getTimestamp()).append(SEPARATOR);
            battery.append(bundle.getInt("BATTERY")).append(SEPARATOR);

            videoCache.append(bundle.getInt("VIDEO_CACHE")).append(SEPARATOR);
            audioCache.append(bundle.getInt("AUDIO_CACHE")).append(SEPARATOR);
            videoDrop.append(bundle.getInt("VIDEO_DROP")).append(SEPARATOR);
            audioDrop.append(bundle.getInt("AUDIO_DROP")).append(SEPARATOR);
            sendLossRate.append(bundle.getInt("SEND_LOSS_RATE")).append(SEPARATOR);
            recvLossRate.append(bundle.getInt("RECV_LOSS_RATE")).append(SEPARATOR);
            gatewayRtt.append(bundle.getInt("GATEWAY_RTT")).append(SEPARATOR);
            lastMileDelay.append(bundle.getInt("LAST_MILE_DELAY")).append(SEPARATOR);
            rtcDelay.append(bundle.getInt("RTC_DELAY")).append(SEPARATOR);
        }
        // Identity fields come from provider slots 8 to 14 in both modes. streamEvt is never
        // appended to in batch mode, so stream_evt is sent as an empty string here.
        RTCExceptionEvent eventBuilder = new RTCExceptionEvent.Builder()
                .session_id(provider.getString(9))
                .room_id(provider.getString(10))
                .rtc_uid(provider.getString(11))
                .rtc_channel(provider.getString(12))
                .is_streamer(provider.getBoolean(8))
                .rtc_remote_uid(provider.getString(13))
                .is_pull(provider.getBoolean(14))
                .cpu(cpu.toString())
                .cache_size(cacheSize.toString())
                .resolution(resolution.toString())
                .battery(battery.toString())
                .speed(speed.toString())
                .fps(fps.toString())
                .gop(gop.toString())
                .audio_rate(audioRate.toString())
                .video_rate(videoRate.toString())
                .drop_cnt(dropCnt.toString())
                .drop_size(dropSize.toString())
                .jitter(jitter.toString())
                .net_time(netTime.toString())
                .stream_evt(streamEvt.toString())
                .video_cache(videoCache.toString())
                .audio_cache(audioCache.toString())
                .video_drop(videoDrop.toString())
                .audio_drop(audioDrop.toString())
                .send_loss_rate(sendLossRate.toString())
                .recv_loss_rate(recvLossRate.toString())
                .gateway_rtt(gatewayRtt.toString())
                .last_mile_delay(lastMileDelay.toString())
                .rtc_delay(rtcDelay.toString())
                .build();

        // Clearing after the build makes the next batch start empty. Without it, each batch would
        // repeat every earlier sample.
        cpu.setLength(0);
        resolution.setLength(0);
        battery.setLength(0);
        cacheSize.setLength(0);
        speed.setLength(0);
        fps.setLength(0);
        gop.setLength(0);
        audioRate.setLength(0);
        videoRate.setLength(0);
        dropCnt.setLength(0);
        dropSize.setLength(0);
        jitter.setLength(0);
        netTime.setLength(0);
        streamEvt.setLength(0);
        videoCache.setLength(0);
        audioCache.setLength(0);
        videoDrop.setLength(0);
        audioDrop.setLength(0);
        sendLossRate.setLength(0);
        recvLossRate.setLength(0);
        gatewayRtt.setLength(0);
        lastMileDelay.setLength(0);
        rtcDelay.setLength(0);
        // The name eventBuilder holds the built event, not a builder.
        return eventBuilder;
    }

    /**
     * The type decides whether the payload comes from the accumulated StringBuilder state or only
     * from the latest sample.
     */
    @Override
    public RTCExceptionEvent createPayload(@EventType int type) {

        // Type 1 aggregates all collected samples; any other type reports only the latest one
        if (type == 1) {
            return collectBatchEvent();
        } else {
            return buildSingleEvent();
        }
    }

    /**
     * Reads only the latest sample and leaves the batch accumulators untouched, so calling it does
     * not disturb a batch in progress.
     */
    public final RTCExceptionEvent buildSingleEvent() {

        TimedBundle tb = (TimedBundle) provider.getResults().getLatest();
        // Returns null when there is no latest sample or its bundle is null, so createPayload can
        // return null for any type other than 1.
        if (tb == null || tb.getBundle() == null) {
            return null;
        }
        Bundle bundle = tb.getBundle();
        // Unlike batch mode, this mode fills cache_size, drop_cnt and drop_size from the
        // CACHE_SIZE, CODEC_DROP_CNT and DROP_SIZE keys. It also takes stream_evt from provider
        // string slot 14, the same slot that is_pull reads as a boolean.
        RTCExceptionEvent eventBuilder = new RTCExceptionEvent.Builder()
                .session_id(provider.getString(9))
                .room_id(provider.getString(10))
                .rtc_uid(provider.getString(11))
                .rtc_channel(provider.getString(12))
                .is_streamer(provider.getBoolean(8))
                .rtc_remote_uid(provider.getString(13))
                .is_pull(provider.getBoolean(14))
                .stream_evt(provider.getString(14))
                .cpu(LiveInteractConfig.extractSegment(bundle.getString("CPU_USAGE")))
                .cache_size(bundle.getInt("CACHE_SIZE") + "")
                .resolution(bundle.getInt("VIDEO_WIDTH") + "x" + bundle.getInt("VIDEO_HEIGHT"))
                .battery(bundle.getInt("BATTERY") + "")
                .speed(bundle.getInt("NET_SPEED") + "")
                .fps(bundle.getInt("VIDEO_FPS") + "")
                .gop(bundle.getInt("VIDEO_GOP") + "")
                .audio_rate(bundle.getInt("AUDIO_BITRATE") + "")
                .video_rate(bundle.getInt("VIDEO_BITRATE") + "")
                .drop_cnt(bundle.getInt("CODEC_DROP_CNT") + "")
                .drop_size(bundle.getInt("DROP_SIZE") + "")
                .jitter(bundle.getInt("NET_JITTER") + "")
                .net_time(tb.getTimestamp() + "")
                .video_cache(bundle.getInt("VIDEO_CACHE") + "")
                .audio_cache(bundle.getInt("AUDIO_CACHE") + "")
                .video_drop(bundle.getInt("VIDEO_DROP") + "")
                .audio_drop(bundle.getInt("AUDIO_DROP") + "")
                .send_loss_rate(bundle.getInt("SEND_LOSS_RATE") + "")
                .recv_loss_rate(bundle.getInt("RECV_LOSS_RATE") + "")
                .gateway_rtt(bundle.getInt("GATEWAY_RTT") + "")
                .last_mile_delay(bundle.getInt("LAST_MILE_DELAY") + "")
                .rtc_delay(bundle.getInt("RTC_DELAY") + "")
                .build();


        // Values carry no separators here, so an fps of 30 is sent as "30", not "30;".
        return eventBuilder;
    }
}
