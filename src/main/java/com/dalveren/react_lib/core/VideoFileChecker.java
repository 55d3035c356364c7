/*
 * Classifies a media path into one of four constants: empty, special (any path for which
 * UrlClassifier.classify is non-zero), supported or unsupported. Video classification opens the
 * path with MediaExtractor and accepts only an AVC or HEVC video track. The audio and general
 * media checks both go through isAudioSupported, which demands an acceptable audio track if there
 * is one and then a video track whose format some regular codec accepts in canDecodeFormat,
 * optionally confirmed by creating and configuring that decoder. Each extractor opened here is
 * released in a finally block, and any exception while probing counts as unsupported.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoFileChecker {

    public static final int TYPE_SUPPORTED = 1;
    public static final int TYPE_SPECIAL = 2;
    public static final int TYPE_UNSUPPORTED = 3;
    public static final int TYPE_EMPTY = 4;

    /**
     * Marks int results holding one of the TYPE_ constants; it is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
    }



    public static
    @FileType
    int getVideoFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return TYPE_EMPTY;
        }
        // Checked before any file access, so a special path is never opened by the extractor.
        int type = UrlClassifier.classify(path);
        if (type != 0) {
            return TYPE_SPECIAL;
        }

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);

            // A negative index means no video track was found.
            final int videoTrack = MediaCodecFactory.selectVideoTrack(extractor);
            if (videoTrack < 0) {
                return TYPE_UNSUPPORTED;
            }
            MediaFormat format = extractor.getTrackFormat(videoTrack);
            if (format == null) {
                return TYPE_UNSUPPORTED;
            }

            // Example: a track with mime video/avc gives TYPE_SUPPORTED, while video/mp4v-es or a
            // missing mime gives TYPE_UNSUPPORTED.
            if (format.containsKey(MediaFormat.KEY_MIME)) {
                String mime = format.getString(MediaFormat.KEY_MIME);
                boolean isAvc = mime != null && mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC);
                boolean isHevc = mime != null && mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC);
                // only AVC and HEVC video is supported
                return (isAvc || isHevc) ? TYPE_SUPPORTED : TYPE_UNSUPPORTED;
            } else {
                return TYPE_UNSUPPORTED;
            }
        } catch (Exception e) {
            return TYPE_UNSUPPORTED;
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

    }

    public static
    @FileType
    int getAudioFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return TYPE_EMPTY;
        }
        int type = UrlClassifier.classify(path);
        if (type != 0) {
            return TYPE_SPECIAL;
        }

        // Passing false judges the decoder by capabilities only, without creating a codec;
        // isAudioSupported also requires a video track, so an audio-only file comes back
        // unsupported.
        if (!isAudioSupported(path, false)) {
            return TYPE_UNSUPPORTED;
        }

        return TYPE_SUPPORTED;
    }

    public static
    @FileType
    int getMediaFileType(String path, boolean checkCodec) {
        if (TextUtils.isEmpty(path)) {
            return TYPE_EMPTY;
        }
        int type = UrlClassifier.classify(path);
        if (type != 0) {
            return TYPE_SPECIAL;
        }

        // Same as getAudioFileType except that the caller decides whether a decoder is actually
        // created and configured.
        if (!isAudioSupported(path, checkCodec)) {
            return TYPE_UNSUPPORTED;
        }

        return TYPE_SUPPORTED;
    }

    /**
     * Changes the passed format in place: odd width or height is rounded down to even, e.g.
     * 1921x1081 becomes 1920x1080, before the check. Returns true at the first regular codec that
     * accepts the format; codecs without the mime make getCapabilitiesForType throw
     * IllegalArgumentException and are skipped. With findDecoder a candidate must also be created
     * and configured against a throwaway SurfaceTexture surface, and failure moves on to the next
     * codec. Surface and texture are released on both return paths.
     */
    @TargetApi(21)
    public static boolean canDecodeFormat(MediaFormat format, boolean findDecoder) {

        // getInteger throws when the format lacks width or height; isAudioSupported catches that
        // and returns false.
        int w = format.getInteger(MediaFormat.KEY_WIDTH);
        int h = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (w % 2 != 0) {
            w -= 1;
        }

        if (h % 2 != 0) {
            h -= 1;
        }

        format.setInteger(MediaFormat.KEY_WIDTH, w);
        format.setInteger(MediaFormat.KEY_HEIGHT, h);

        SurfaceTexture surfaceTexture = new SurfaceTexture(1);
        Surface surface = new Surface(surfaceTexture);

        String mime = format.getString(MediaFormat.KEY_MIME);

        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : mediaCodecList.getCodecInfos()) {
            boolean formatSupported;
            try {
                MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
                formatSupported = caps.isFormatSupported(format);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (formatSupported) {
                if (findDecoder) {

                    MediaCodec codec = null;
                    try {
                        codec = MediaCodec.createByCodecName(info.getName());
                    } catch (IOException | MediaCodec.CodecException e) {
                        continue;
                    }

                    try {
                        codec.configure(format, surface, null, 0);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        releaseQuietly(codec);
                        continue;
                    }
                    // The codec only had to prove that configuration succeeds, so it is released
                    // before success is returned.
                    releaseQuietly(codec);
                }

                surface.release();
                surfaceTexture.release();
                return true;
            }
        }

        surface.release();
        surfaceTexture.release();
        return false;
    }

    /**
     * An audio track is optional, but if present its mime must start with audio/mp4a or
     * audio/mpeg, so audio/mp4a-latm passes and audio/opus fails. A video track is then required,
     * and its format decides the result through canDecodeFormat.
     */
    public static boolean isAudioSupported(String path, boolean findDecoder) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);

            final int audioTrack = MediaCodecFactory.selectAudioTrack(extractor);
            if (audioTrack >= 0) {
                MediaFormat format = extractor.getTrackFormat(audioTrack);
                if (format == null) {
                    return false;
                }

                String mime = null;
                if (!format.containsKey(MediaFormat.KEY_MIME)) {
                    return false;
                }
                mime = format.getString(MediaFormat.KEY_MIME);
                if (TextUtils.isEmpty(mime)) {
                    return false;
                } else {
                    if (!mime.startsWith("audio/mp4a") && !mime.startsWith("audio/mpeg")) {
                        return false;
                    }
                }
            }

            final int track = MediaCodecFactory.selectVideoTrack(extractor);
            if (track < 0) {
                return false;
            }

            MediaFormat format = extractor.getTrackFormat(track);
            if (format == null) {
                return false;
            }

            return canDecodeFormat(format, findDecoder);

        } catch (Exception e) {
            return false;
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

    }


    /**
     * Any exception from release is swallowed so cleanup does not break the caller's flow.
     */
    public static void releaseQuietly(MediaCodec codec) {
        if (codec != null) {
            try {
                codec.release();
            } catch (Exception e) {
            }
        }
    }
}
