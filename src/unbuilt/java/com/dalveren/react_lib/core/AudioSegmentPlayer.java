/*
 * Builds an audio timeline from a list of renderers and drives a background worker that writes it
 * to a muxer. The constructor turns each renderer into a back-to-back Segment: a copy segment when
 * the clip's audio track already matches the encoder config, a transcode segment when it does not,
 * an invalid one when a video source yields no track format, and a silent one for other renderers.
 * start hands the list to an AudioListEncoderWorker thread, stop interrupts and joins it, and
 * pause, resume and seekTo defer to MediaPlayerControlDefaults.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

public class AudioSegmentPlayer implements MediaPlayerControl {

    public final AudioEncoderConfig config;
    public final DecodeCallback listener;
    /**
     * Set only while a worker started by start is live; stop joins it and resets it to null.
     */
    public MediaDecodeThread encoder;

    public List<Segment> segments = new ArrayList<>();
    public final MuxerWrapper sink;

    /**
     * Segment kinds stored in Segment.type; the non-zero values are distinct powers of two.
     */
    public static final int TYPE_SILENT = 0;
    public static final int TYPE_INVALID = 2;
    public static final int TYPE_COPY = 4;
    public static final int TYPE_TRANSCODE = 8;

    public @interface SegmentType {}

    /**
     * One stretch of the output timeline, in the same units as renderer durations; filePath is
     * null for silent and invalid segments.
     */
    public static class Segment {

        @SegmentType
        public final int type;
        public final String filePath;
        public final long startTime;
        public final long endTime;
        /**
         * buildSegments always uses the four-argument constructor, so every segment it creates has
         * isLast false.
         */
        public final boolean isLast;

        public Segment(String filePath, long start, long end, @SegmentType int segmentType) {
            this.filePath = filePath;
            this.startTime = start;
            this.endTime = end;
            this.type = segmentType;
            this.isLast = false;
        }

        public Segment(String filePath, long start, long end, @SegmentType int segmentType, boolean isLast) {
            this.filePath = filePath;
            this.startTime = start;
            this.endTime = end;
            this.type = segmentType;
            this.isLast = isLast;
        }
    }

    public AudioSegmentPlayer(AudioEncoderConfig config, MuxerWrapper muxer, DecodeCallback listener, List<VideoRenderer> renderers) {
        this.config = config;
        this.listener = listener;
        this.sink = muxer;

        // Segments are built here from the renderers as they are now; calling buildSegments again
        // appends to the list rather than replacing it.
        buildSegments(renderers);
    }

    @Override
    public void start() {
        // A null or disabled config makes start do nothing, and the listener is then not told of
        // completion.
        if (config == null || !config.enabled) {
            return;
        }

        if (segments.size() > 0) {
            MediaDecodeThread worker = new AudioListEncoderWorker(config, sink, listener, segments);
            encoder = worker;
            worker.start();
        } else {
            // With no segments, completion is reported at once on the caller's thread and no
            // worker is started.
            listener.onComplete();
        }
    }

    @Override
    public void pause() {
        MediaPlayerControlDefaults.pause(this);
    }

    @Override
    public void resume() {
        MediaPlayerControlDefaults.resume(this);
    }

    @Override
    public void seekTo(long time) {
        MediaPlayerControlDefaults.seekTo(this, time);
    }

    @Override
    public void stop() {

        if (encoder != null) {
            // Interrupt asks the worker to stop and join waits for it, so when stop returns
            // normally the worker thread has ended.
            encoder.interrupt();
            try {
                encoder.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                encoder.interrupt();
                // If the waiting thread is itself interrupted, the worker is interrupted again and
                // the caller's interrupt flag is restored so code further up can see it.
                Thread.currentThread().interrupt();
            }
            // Cleared so a second stop call does nothing.
            encoder = null;
        }
    }

    @Override
    public void release() {

    }

    /**
     * True only if the track's MIME type, sample rate, channel count and AAC profile all equal the
     * config's; a null format never matches.
     */
    public final boolean matchesConfig(MediaFormat format) {
        // check config
        if (format != null) {
            String inputMime = format.getString(MediaFormat.KEY_MIME);
            int inputSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int inputNumChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // Non-AAC tracks, and AAC tracks without a profile key, count as AAC LC.
            int inputProfile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
            if (inputMime.equals(MediaFormat.MIMETYPE_AUDIO_AAC) && format.containsKey(MediaFormat.KEY_PROFILE)) {
                inputProfile = format.getInteger(MediaFormat.KEY_PROFILE);
            }
            boolean matches = false;
            String outputMime = config.mimeType;
            int outputSampleRate = config.sampleRate;
            // Only CHANNEL_IN_STEREO counts as two channels; any other config value is mono.
            // Example: a config of AAC, 44100 Hz, stereo, profile LC against a 44100 Hz
            // two-channel AAC track with no profile key gives true, and the same track at 48000 Hz
            // gives false.
            int outputNumChannels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            int outputProfile = config.profile;
            if (outputMime.equals(inputMime)) {
                if (outputSampleRate == inputSampleRate) {
                    if (outputNumChannels == inputNumChannels) {
                        if (inputProfile == outputProfile) {
                            matches = true;
                        }
                    }
                }
            }
            return matches;
        }
        return false;
    }

    public final void buildSegments(List<VideoRenderer> renderers) {
        if (renderers != null) {
            // Running end of the timeline, so each segment starts where the previous one ended:
            // durations 3000, 2000 and 5000 give segments 0–3000, 3000–5000 and 5000–10000.
            long nextSegmentStartTime = 0;
            for (int i = 0; i < renderers.size(); i++) {
                VideoRenderer renderer = renderers.get(i);
                // render types 1 and 2 are video sources that may carry an audio track
                if (renderer.getRenderType() == 1 || renderer.getRenderType() == 2) {
                    VideoSource source = (VideoSource) renderer;
                    MediaFormat audioFormat = MediaCodecFactory.getTrackFormatFromPath(source.getFilePath());
                    // When no track format comes back, the segment is marked invalid but still
                    // takes up the renderer's duration, so later clips keep their start times.
                    if (audioFormat != null) {
                        @SegmentType int segmentType = TYPE_TRANSCODE;
                        if (matchesConfig(audioFormat)) {
                            segmentType = TYPE_COPY;
                        }
                        Segment segment = new Segment(source.getFilePath(), nextSegmentStartTime, nextSegmentStartTime + renderer.getDuration(),  segmentType);
                        segments.add(segment);
                    } else {
                        Segment segment = new Segment(null, nextSegmentStartTime, nextSegmentStartTime + renderer.getDuration(),  TYPE_INVALID);
                        segments.add(segment);
                    }
                } else {
                    // Other renderer types get a silent segment of the same length, keeping later
                    // segments aligned.
                    Segment segment = new Segment(null, nextSegmentStartTime, nextSegmentStartTime + renderer.getDuration(),  TYPE_SILENT);
                    segments.add(segment);
                }
                nextSegmentStartTime += renderer.getDuration();
            }
        }
    }

}
