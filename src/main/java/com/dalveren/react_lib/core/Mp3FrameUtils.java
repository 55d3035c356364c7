package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/** A collection of utility methods for working with MP3 frames. */
public final class Mp3FrameUtils {
    public static final int FRAME_SIZE_LIMIT = 200000 / 5;
    public static final int BUFFER_SIZE = 4096;

    public static final int SAMPLES_LAYER1 = 384;
    public static final int SAMPLES_LAYER3_MPEG1 = 1152;
    public static final int SAMPLES_LAYER2_MPEG1 = 1152;
    public static final int SAMPLES_MPEG2_LAYER3 = 576;

    /**
     * Indexed by 3 - layer field, so header layer 3 (Layer I) picks index 0.
     */
    public static final String[] MIME_TYPES = {
            "audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"
    };

    /**
     * These are MPEG-1 rates. MPEG-2 halves them and MPEG-2.5 quarters them, e.g. 44100 -> 22050
     * -> 11025.
     */
    public static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    /**
     * Bit rates are in bits per second, indexed by bitrateIndex - 1. Indices 0 and 15 are
     * rejected, so the 14 entries cover indices 1..14.
     */
    public static final int[] BITRATES_LAYER1 = {
            32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000,
            416000, 448000
    };
    public static final int[] BITRATES_MPEG2_L1 = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000,
            224000, 256000
    };
    public static final int[] BITRATES_LAYER2 = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000,
            320000, 384000
    };
    public static final int[] BITRATES_LAYER3 = {
            32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000,
            256000, 320000
    };
    public static final int[] BITRATES_MPEG2_L3 = {
            8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000
    };

    /**
     * Fields are mutable and overwritten by populate. Every rejection returns before any
     * assignment, so a false result leaves all fields unchanged.
     */
    public static final class FrameHeader {

        public int version;
        @Nullable
        public String mimeType;
        public int frameSize;
        public int bitrate;
        public int sampleRate;
        public int channels;
        public int samplesPerFrame;

        /**
         * Completes the instance using information obtained from {@code frame}.
         *
         * @param frame An integer containing the first four bytes of the frame.
         * @return True if the population was successful. False if the header is invalid.
         */
        public boolean populate(int frame) {
            if (!Mp3FrameUtils.isValidHeader(frame)) {
                return false;
            }
            // Version 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5; 1 is reserved.
            int version = (frame >>> 19) & 0x3;
            if (version == 1) {
                return false;
            }
            // The layer field is inverted: 3 = Layer I, 2 = Layer II, 1 = Layer III, 0 reserved.
            int layer = (frame >>> 17) & 0x3;
            if (layer == 0) {
                return false;
            }

            int bitrateIndex = (frame >>> 12) & 0xF;
            if (bitrateIndex == 0 || bitrateIndex == 0xF) {
                // Disallow "free" bitrate.
                return false;
            }

            // Sample rate index 3 is reserved.
            int sampleRateIndex = (frame >>> 10) & 0x3;
            if (sampleRateIndex == 3) {
                return false;
            }

            this.version = version;
            mimeType = getMimeTypes()[3 - layer];
            int sampleRate = getSampleRates()[sampleRateIndex];
            if (version == 2) {
                // MPEG 2
                sampleRate /= 2;
            } else if (version == 0) {
                // MPEG 2.5
                sampleRate /= 4;
            }
            this.sampleRate = sampleRate;

            int padding = (frame >>> 9) & 0x1;
            samplesPerFrame = getFrameSamples(version, layer);
            if (layer == 3) { // layer I (layer == 3)
                int bitrate = version == 3 ? getBitratesLayer1()[bitrateIndex - 1]
                        : getBitratesMpeg2L1()[bitrateIndex - 1];
                this.bitrate = bitrate;
                frameSize = (12 * bitrate / this.sampleRate + padding) * 4;
            } else { // layer II (layer == 2) or III (layer == 1)
                int bitrate;
                if (version == 3) {
                    bitrate = layer == 2 ? getBitratesLayer2()[bitrateIndex - 1]
                            : getBitratesLayer3()[bitrateIndex - 1];
                } else {
                    // MPEG-2 and 2.5 use one table for both Layer II and Layer III.
                    bitrate = getBitratesMpeg2L3()[bitrateIndex - 1];
                }
                this.bitrate = bitrate;
                // Example: 128000 bps at 44100 Hz gives 144*128000/44100 = 417 by integer
                // division, or 418 with padding. Layer III at MPEG-2/2.5 uses 72 because it has
                // 576 samples.
                if (version == 3) {
                    // MPEG 1
                    frameSize = 144 * bitrate / this.sampleRate + padding;
                } else {
                    // MPEG 2 or 2.5
                    frameSize = (layer == 1 ? 72 : 144) * bitrate / this.sampleRate + padding;
                }
            }
            // Channel mode 3 is mono and every other mode counts as two channels. Masking makes
            // the sign-extending shift harmless.
            channels = ((frame >> 6) & 0x3) == 0x3 ? 1 : 2;
            return true;
        }
    }

    /**
     * Only the top 11 sync bits are tested; other header fields are not.
     */
    public static boolean isFrameSync(int word) {
        return (word & 0xFFE00000) == 0xFFE00000; // Sync bits.
    }

    /**
     * Gets whether {@code header} starts with the frame sync bits.
     *
     * @param header The frame header to check.
     * @return Whether the frame sync bits are set.
     */
    public static boolean isValidHeader(int header) {
        // Only sync is checked here. populate and the length helpers reject the reserved fields.
        return isFrameSync(header);
    }

    /**
     * Returns the MIME types associated with MP3 frames in the order Layer I, II, III.
     *
     * @return The MIME types.
     */
    public static String[] getMimeTypes() {
        // The getters return the shared static arrays themselves, so writing into one alters every
        // later lookup.
        return MIME_TYPES;
    }

    /**
     * Returns the MPEG-1 sample rates, indexed by the header's sample rate index.
     *
     * @return The sample rates.
     */
    public static int[] getSampleRates() {
        return SAMPLE_RATES;
    }

    /**
     * Gets the number of samples per frame for the specified MPEG audio version and layer.
     *
     * @param version The version as specified by the MPEG-1 frame header.
     * @param layer The layer as specified by the MPEG-1 frame header.
     * @return The number of samples per frame.
     */
    public static int getFrameSamples(int version, int layer) {
        return computeSamplesPerFrame(version, layer);
    }

    /**
     * Returns the bit rates for MPEG-1 Layer I frames.
     *
     * @return The bit rates.
     */
    public static int[] getBitratesLayer1() {
        return BITRATES_LAYER1;
    }

    /**
     * Returns the bit rates for MPEG-2 and 2.5 Layer I frames.
     *
     * @return The bit rates.
     */
    public static int[] getBitratesMpeg2L1() {
        return BITRATES_MPEG2_L1;
    }

    /**
     * Returns the bit rates for MPEG-1 Layer II frames.
     *
     * @return The bit rates.
     */
    public static int[] getBitratesLayer2() {
        return BITRATES_LAYER2;
    }

    /**
     * Returns the bit rates for MPEG-1 Layer III frames.
     *
     * @return The bit rates.
     */
    public static int[] getBitratesLayer3() {
        return BITRATES_LAYER3;
    }

    /**
     * Returns the bit rates for MPEG-2 and 2.5 Layer II and III frames.
     *
     * @return The bit rates.
     */
    public static int[] getBitratesMpeg2L3() {
        return BITRATES_MPEG2_L3;
    }

    /**
     * Gets the number of samples per frame.
     *
     * @param version The version as specified by the MPEG-1 frame header.
     * @param layer The layer as specified by the MPEG-1 frame header.
     * @return The number of samples per frame.
     * @throws IllegalArgumentException If the layer is invalid.
     */
    public static int computeSamplesPerFrame(int version, int layer) {
        // Layer must be 1..3, and anything else throws. Version only matters for Layer III (layer
        // 1).
        switch (layer) {
            case 1:
                return version == 3 /* version1 */ ? SAMPLES_LAYER3_MPEG1 : SAMPLES_MPEG2_LAYER3;
            case 2:
                return SAMPLES_LAYER2_MPEG1;
            case 3:
                return SAMPLES_LAYER1;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the number of audio samples in the frame which begins with the provided 4-byte header,
     * or -1 if the header is invalid.
     */
    public static int getSamplesPerFrame(int header) {
        // Applies the same checks as populate, so computeSamplesPerFrame never throws here; an
        // invalid header yields -1 instead.
        if (!isFrameSync(header)) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 0xF;
        if (bitrateIndex == 0 || bitrateIndex == 0xF) {
            // Disallow "free" bitrate and invalid bitrates.
            return -1;
        }
        int sampleRateIndex = (header >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return -1;
        }
        return computeSamplesPerFrame(version, layer);
    }

    /**
     * Returns length in bytes for the frame which begins with the provided 4-byte header, or -1 if
     * the header is invalid.
     */
    public static int getFrameLength(int header) {
        // This repeats FrameHeader.populate's arithmetic, so a formula changed in one must change
        // in the other.
        if (!isFrameSync(header)) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 0xF;
        if (bitrateIndex == 0 || bitrateIndex == 0xF) {
            // Disallow "free" bitrate and invalid bitrates.
            return -1;
        }
        int sampleRateIndex = (header >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES[sampleRateIndex];
        if (version == 2) {
            // MPEG 2
            sampleRate /= 2;
        } else if (version == 0) {
            // MPEG 2.5
            sampleRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (layer == 3) { // layer I (layer == 3)
            int bitrate =
                    version == 3 ? BITRATES_LAYER1[bitrateIndex - 1] : BITRATES_MPEG2_L1[bitrateIndex - 1];
            return (12 * bitrate / sampleRate + padding) * 4;
        } else { // layer II (layer == 2) or III (layer == 1)
            int bitrate;
            if (version == 3) {
                bitrate =
                        layer == 2 ? BITRATES_LAYER2[bitrateIndex - 1] : BITRATES_LAYER3[bitrateIndex - 1];
            } else { // version 2 or 2.5
                bitrate = BITRATES_MPEG2_L3[bitrateIndex - 1];
            }
            if (version == 3) {
                // MPEG 1
                return 144 * bitrate / sampleRate + padding;
            } else { // MPEG 2 or 2.5
                return (layer == 1 ? 72 : 144) * bitrate / sampleRate + padding;
            }
        }
    }
}
