/*
 * Holds the settings for one audio track to encode, such as source path, time window, format and
 * bitrate. They are built through the nested builder, whose defaults fill anything not set. The
 * builder's channel count becomes an AudioFormat input mask, and toBuilder turns it back into a
 * count so a config can be copied and changed. Most fields are fixed at construction; endTime,
 * maxTime and progress change as updateProgress reports playback positions.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.media.AudioFormat;

public class AudioEncoderConfig {
    public final Context context;
    public final String path;
    public final long startTime;
    /**
     * Not final because updateProgress replaces the Long.MAX_VALUE default with the first reported
     * progress.
     */
    public long endTime;
    public boolean enabled;
    public final boolean looping;
    public final long offset;
    public final String mimeType;
    public final int sampleRate;
    /**
     * Holds CHANNEL_IN_STEREO when the channel count was 2 and CHANNEL_IN_MONO for any other
     * count.
     */
    public final int channelMask;
    public final int bitrate;
    public final int quality;
    /**
     * Kept within endTime minus startTime by updateProgress.
     */
    public long progress;
    /**
     * Gets the same Long.MAX_VALUE replacement as endTime on the first progress update.
     */
    public long maxTime;
    public final boolean flag;
    public final int bufferSize;
    /** Copy the track as it is rather than re-encode it. */
    public boolean passthrough;

    public AudioEncoderConfig(Context context, boolean enabled, boolean looping, String path,
                       long startTime, long endTime, String mimeType, int channelCount, int bitrate,
                       int quality, int sampleRate, long progress, long offset, long maxTime,
                       int bufferSize, boolean flag) {
        this.context = context;
        this.enabled = enabled;
        this.looping = looping;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mimeType = mimeType;
        // Only a count of exactly 2 gives stereo; 1, 6 or 0 all become mono.
        this.channelMask = channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO
                : AudioFormat.CHANNEL_IN_MONO;
        this.bitrate = bitrate;
        this.quality = quality;
        this.sampleRate = sampleRate;
        this.progress = progress;
        this.offset = offset;
        this.maxTime = maxTime;
        this.flag = flag;
        this.bufferSize = bufferSize;
    }

    public AudioEncoderConfigBuilder toBuilder() {
        // Copies every field into a new builder, including the current, possibly updated, endTime,
        // maxTime and progress. The channel mask maps back to 2 or 1, so a config built with 6
        // channels comes back as 1. Passing passthrough as copy keeps it unchanged, since
        // passthrough is already false whenever flag is set.
        return new AudioEncoderConfigBuilder().setEnabled(this.enabled)
                .setLooping(this.looping).setPath(this.path).setStartTime(this.startTime)
                .setEndTime(this.endTime).setMimeType(this.mimeType)
                .setChannelCount(this.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1)
                .setBitrate(this.bitrate)
                .setQuality(this.quality).setSampleRate(this.sampleRate)
                .setContext(this.context).setBufferSize(this.bufferSize).setProgress(this.progress)
                .setOffset(this.offset).setMaxTime(this.maxTime).setFlag(this.flag)
                .setCopy(this.passthrough);
    }

    /**
     * Records a playback position clamped to the track's window. Example: startTime 1000, endTime
     * 5000 and progress 6000 give a window of 4000, so progress becomes 4000; progress 2000 is
     * stored as 2000.
     */
    public void updateProgress(long progress) {
        // An open-ended endTime is closed at the first reported position, so with startTime 0 and
        // progress 3000 the window becomes 3000 and progress is 3000.
        if (endTime == Long.MAX_VALUE) {
            endTime = progress;
        }
        if (maxTime == Long.MAX_VALUE) {
            maxTime = progress;
        }
        long timeOffset = endTime - startTime;
        if (timeOffset <= progress) {
            this.progress = timeOffset;
        } else {
            this.progress = progress;
        }
    }

    /**
     * Collects settings with defaults and creates an AudioEncoderConfig; each setter returns the
     * builder so calls chain.
     */
    public static final class AudioEncoderConfigBuilder {
        public Context context;
        public String path;
        public boolean enabled = true;
        public boolean looping = true;
        public long startTime = 0;
        /**
         * Long.MAX_VALUE marks no end; updateProgress later replaces it with the first reported
         * position.
         */
        public long endTime = Long.MAX_VALUE;
        public long offset = 0;
        public long maxTime = Long.MAX_VALUE;
        /**
         * The AAC audio MIME type known to MediaCodec.
         */
        public String mimeType = "audio/mp4a-latm";
        public int channelCount = 2;
        /**
         * 98 * 1024 evaluates to 100352.
         */
        public int bitrate = 98 * 1024;
        public int quality = 5;
        public int sampleRate = 44100;
        public long progress = 0;
        public boolean flag = false;
        public int bufferSize = 100;
        /**
         * Becomes the config's passthrough only while flag stays false.
         */
        public boolean copy;

        public AudioEncoderConfigBuilder() {
        }

        public AudioEncoderConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AudioEncoderConfigBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public AudioEncoderConfigBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public AudioEncoderConfigBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public AudioEncoderConfigBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public AudioEncoderConfigBuilder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public AudioEncoderConfigBuilder setMaxTime(long maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        public AudioEncoderConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public AudioEncoderConfigBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public AudioEncoderConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public AudioEncoderConfigBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public AudioEncoderConfigBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public AudioEncoderConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AudioEncoderConfigBuilder setProgress(long progress) {
            this.progress = progress;
            return this;
        }

        public AudioEncoderConfigBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public AudioEncoderConfigBuilder setCopy(boolean copy) {
            this.copy = copy;
            return this;
        }

        public AudioEncoderConfigBuilder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        /**
         * Sets passthrough after construction because the constructor has no parameter for it;
         * copy true with flag false gives true, copy true with flag true gives false.
         */
        public AudioEncoderConfig build() {
            AudioEncoderConfig config = new AudioEncoderConfig(context, enabled, looping, path,
                    startTime, endTime, mimeType, channelCount, bitrate, quality, sampleRate,
                    progress, offset, maxTime, bufferSize, flag);
            // A forced transcode (flag) wins over copying.
            config.passthrough = copy && !flag;
            return config;
        }
    }
}
