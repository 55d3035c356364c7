/*
 * Finds and configures a MediaCodec video encoder for a requested MIME type, size, frame rate,
 * bitrate and bitrate mode. The shared instance from getInstance needs initCodecList called first
 * to fill codecInfos. createEncoder then walks those codecs, skipping decoders and types that do
 * not match, and checks the size. It builds a MediaFormat through createMediaFormat, which takes
 * the first supported bitrate mode and derives a missing frame rate or bitrate from the codec's
 * capabilities. The first codec that configures without error is returned. EncoderConfig values
 * come from its nested builder, where -1 for frame rate or bitrate means the value is derived.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.RequiresApi;

import java.io.IOException;

public class VideoEncoderFactory {

    public static final String TAG = "MediaCodecFactory";
    public static final String VIDEO_MIME_PREFIX = "video/";

    /**
     * Set by initCodecList on its first call; once true, later calls return at once.
     */
    public boolean initialized = false;
    public MediaCodecList codecList;

    /**
     * Null until initCodecList runs; createEncoder iterates it directly, so initCodecList must be
     * called before any encoder is requested.
     */
    public MediaCodecInfo[] codecInfos;

    public VideoEncoderFactory() {}

    /**
     * The instance is created when SingletonHolder is first initialized, which happens on the
     * first call here; the constructor is public, so other instances can still be made.
     */
    public static VideoEncoderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static VideoEncoderFactory INSTANCE = new VideoEncoderFactory();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initCodecList() {
        if (initialized) {
            return;
        }
        initialized = true;
        // ALL_CODECS lists every codec on the device, not only the regular ones.
        codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        codecInfos = codecList.getCodecInfos();
    }

    public static class EncoderConfig {
        public String mimeType;
        /**
         * The constructor assigns every field, so these initial values never remain; the builder's
         * values win, for example 0 for bitrate and I-frame interval when those setters are not
         * called.
         */
        public int width, bitrate = -1, frameRate = -1, height;
        public int iFrameInterval = 10;
        public int[] bitrateModes;

        public EncoderConfig(EncoderConfigBuilder builder) {
            this.width = EncoderConfigBuilder.getWidth(builder);
            this.height = EncoderConfigBuilder.getHeight(builder);
            this.bitrate = EncoderConfigBuilder.getBitrate(builder);
            this.bitrateModes = EncoderConfigBuilder.getBitrateModes(builder);
            this.mimeType = EncoderConfigBuilder.getMimeType(builder);
            this.iFrameInterval = EncoderConfigBuilder.getIFrameInterval(builder);
            this.frameRate = builder.frameRate;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int[] getBitrateModes() {
            return bitrateModes;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getIFrameInterval() {
            return iFrameInterval;
        }

        /**
         * Fluent builder. Fields left unset keep Java defaults (0 or null), except frameRate,
         * which stays -1 so that createMediaFormat uses the peak supported rate. bitrateModes must
         * be set, because createMediaFormat reads its length.
         */
        public static class EncoderConfigBuilder {
            public EncoderConfig config;
            public int width;
            public int height;
            public int bitrate;
            /**
             * Modes in order of preference; createMediaFormat uses the first one the encoder
             * supports.
             */
            public int[] bitrateModes;
            public String mimeType;
            public int iFrameInterval;
            public int frameRate = -1;

            public EncoderConfigBuilder setBitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public EncoderConfigBuilder setHeight(int height) {
                this.height = height;
                return this;
            }

            public EncoderConfigBuilder setIFrameInterval(int iFrameInterval) {
                this.iFrameInterval = iFrameInterval;
                return this;
            }

            public EncoderConfigBuilder setMimeType(String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            public EncoderConfigBuilder setWidth(int width) {
                this.width = width;
                return this;
            }

            public EncoderConfigBuilder setBitrateModes(int[] bitrateModes) {
                this.bitrateModes = bitrateModes;
                return this;
            }

            public EncoderConfigBuilder setFrameRate(int frameRate) {
                this.frameRate = frameRate;
                return this;
            }

            public static int getWidth(EncoderConfigBuilder builder) {
                return builder.width;
            }

            public static int getHeight(EncoderConfigBuilder builder) {
                return builder.height;
            }

            public static int getBitrate(EncoderConfigBuilder builder) {
                return builder.bitrate;
            }

            public static int[] getBitrateModes(EncoderConfigBuilder builder) {
                return builder.bitrateModes;
            }

            public static String getMimeType(EncoderConfigBuilder builder) {
                return builder.mimeType;
            }

            public static int getIFrameInterval(EncoderConfigBuilder builder) {
                return builder.iFrameInterval;
            }

            /**
             * Each call makes a new EncoderConfig from the builder's current values and stores it
             * in config, replacing the previous one.
             */
            public EncoderConfig build() {
                config = new EncoderConfig(this);
                return config;
            }
        }
    }

    public final boolean isVideoMime(String codecNameStr){
        // Case-insensitive prefix test: "video/avc" and "VIDEO/HEVC" match, "audio/mp4a-latm" does
        // not.
        return codecNameStr.toLowerCase().startsWith(VIDEO_MIME_PREFIX);
    }

    public MediaCodec createEncoder(EncoderConfig config) {
        MediaCodec encoder = null;
        MediaFormat targetFormat;
        for (MediaCodecInfo cInfo : codecInfos) {
            // skip decoders
            if (!cInfo.isEncoder()) {
                continue;
            }
            //check Video mime
            for (String supportedType : cInfo.getSupportedTypes()) {
                // A type passes only if it is a video type and equals the requested MIME type
                // ignoring case, so a requested type that is not video never yields an encoder.
                if (!isVideoMime(supportedType)
                        || !supportedType.equalsIgnoreCase(config.getMimeType())) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities capabilities = cInfo.getCapabilitiesForType(config.getMimeType());
                MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
                MediaCodecInfo.EncoderCapabilities encoderCaps = capabilities.getEncoderCapabilities();
                // Both Size objects just hand back the config's width and height, so this is
                // isSizeSupported(width, height). The break leaves this codec's type loop and
                // moves on to the next codec.
                if (!videoCaps.isSizeSupported(new Size(config.getWidth(),config.getHeight()).getWidth(),new Size(config.getWidth(),config.getHeight()).getHeight())) {
                    Log.d("MediaCodecFactory"," unSupport size, next info");
                    break;
                }
                targetFormat = createMediaFormat(config, capabilities);
                // A null format means this codec supports none of the requested bitrate modes.
                if (targetFormat == null) {
                    Log.d("MediaCodecFactory"," targetFormat = null break, next info");
                    break;
                }
                try {
                    // The first codec that is both created and configured is returned at once;
                    // later codecs are not examined.
                    encoder = MediaCodec.createByCodecName(cInfo.getName());
                    encoder.configure(targetFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    return encoder;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (RuntimeException e) {
                    if (encoder != null) {
                        encoder.release();
                    }
                    throw e;
                }
            }
        }
        // Reached only when no codec succeeded; encoder is still null here, since a successful
        // creation either returns or throws.
        return encoder;
    }

    /**
     * Builds the encoder format for one codec, or returns null when no requested bitrate mode is
     * supported. createEncoder has already checked the size, so the width lookups below are valid
     * for this codec.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final MediaFormat createMediaFormat(EncoderConfig config, MediaCodecInfo.CodecCapabilities capabilities) {
        MediaFormat targetFormat = null;
        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
        MediaCodecInfo.EncoderCapabilities encoderCaps = capabilities.getEncoderCapabilities();
        int newSizeFrameRateSupportedPeak;
        targetFormat = MediaFormat.createVideoFormat(config.getMimeType(), config.getWidth(), config.getHeight());

        // The largest supported width, and the largest height at the requested width, give the
        // reference area used to scale bitrate.
        int maxSupportWith = videoCaps.getSupportedWidths().getUpper();
        int maxSupportHeightForWithW = videoCaps.getSupportedHeightsFor(config.getWidth()).getUpper();

        // With frame rate left at -1, the upper end of the rate range for this size is used,
        // truncated to int; for example, 59.94 becomes 59.
        if (config.getFrameRate() == -1) {
            //get the bestFrameRate
            newSizeFrameRateSupportedPeak = videoCaps.getSupportedFrameRatesFor(config.getWidth(), config.getHeight()).getUpper().intValue();
        } else {
            newSizeFrameRateSupportedPeak = config.getFrameRate();
        }
        //get BitrateMode and set

        int bitrateModeIndex = findBitrateModeIndex(config.getBitrateModes(),encoderCaps);
        if (bitrateModeIndex == -1) {
            Log.d("MediaCodecFactory"," unSupport bitrate mode, next info");
            return null;
        }
        // The mode written is the preferred entry from the config, not a value from the codec.
        targetFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, config.getBitrateModes()[bitrateModeIndex]);

        // Constant-quality mode takes the quality branch only on API 28 and later; before that it
        // falls through to the bitrate branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && config.getBitrateModes()[bitrateModeIndex] == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ) {
            // Uses the lowest value of the encoder's quality range.
            int quality = encoderCaps.getQualityRange().getLower();
            Log.i("MediaCodecFactory", "reasonable quality for " + config.getWidth() + "x" + config.getHeight() + "@" + newSizeFrameRateSupportedPeak + " " + config.getMimeType() + " = " + quality);
            targetFormat.setInteger(MediaFormat.KEY_QUALITY, quality);
        } else {
            int bitrate;
            if(config.getBitrate()==-1){
                // Only an explicit -1 derives a bitrate, scaling the codec's maximum by the square
                // root of area. For example, with a 20,000,000 bps maximum, a 1920x1088 reference
                // and a 960x544 request, the area ratio is 4, its root is 2, and the result is
                // 10,000,000.
                bitrate = (int) (videoCaps.getBitrateRange().getUpper() / Math.sqrt((double) maxSupportWith * (double) maxSupportHeightForWithW / (double) config.getWidth() / (double) config.getHeight()));
                // Keeps the derived value inside the codec's supported bitrate range.
                bitrate = videoCaps.getBitrateRange().clamp(bitrate);
            }else {
                bitrate = config.getBitrate();
            }
            Log.i("MediaCodecFactory", "reasonable bitrate for " + config.getWidth() + "x" + config.getHeight() + "@" + newSizeFrameRateSupportedPeak + " " + config.getMimeType() + " = " + bitrate+" mode "+config.getBitrateModes());
            targetFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        }
        //set frame rate
        targetFormat.setInteger(MediaFormat.KEY_FRAME_RATE, newSizeFrameRateSupportedPeak);
        //set key frame
        targetFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getIFrameInterval());
        //set color
        targetFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // The returned format also carries the chosen frame rate, the config's I-frame interval
        // and the flexible YUV420 color format.
        return targetFormat;
    }

    /**
     * Returns the index of the first mode, in caller order, that the encoder supports. For
     * example, {CQ, VBR} on an encoder without CQ gives 1; an empty array gives -1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final int findBitrateModeIndex(int[] bitrateModes, MediaCodecInfo.EncoderCapabilities encoderCaps) {
        for (int i = 0, length = bitrateModes.length; i < length; i++) {
            if (encoderCaps.isBitrateModeSupported(bitrateModes[i])) {
                return i;
            }
        }
        return -1;
    }
}
