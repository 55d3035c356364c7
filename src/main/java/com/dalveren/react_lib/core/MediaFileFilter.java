package com.dalveren.react_lib.core;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.io.File;
import java.util.Locale;

/** Media type rules of the media SDK (by MIME type) and what a media file's metadata tells. */
public final class MediaFileFilter {
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".aac", ".wav"};

    private MediaFileFilter() {
    }

    public static int allType() { return FlagBits.getFlagMask(); }

    public static int photoType() { return 1; }

    public static int videoType() { return 2; }

    /** 1 image, 2 video, 4 audio (the album/loader type flags); an unknown type counts as an image. */
    public static int getMediaType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 4;
        return 1;
    }

    public static boolean isGif(String pictureType) {
        return "image/gif".equalsIgnoreCase(pictureType);
    }

    public static boolean isPhotoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** A picture more than three times as high as it is wide. */
    public static boolean isLongImage(SSZLocalMedia media) {
        return media.getWidth() > 0 && media.getHeight() > media.getWidth() * 3;
    }

    public static boolean isValid(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean isVideoFileValid(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** Audio files the music panel can play. */
    public static boolean isSupported(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        for (String ext : AUDIO_EXTENSIONS) {
            if (lower.endsWith(ext)) return true;
        }
        return false;
    }

    public static int count(String basePath) {
        String[] names = new File(basePath).list();
        return names == null ? 0 : names.length;
    }

    /** Duration in ms read from the file, 0 when unreadable. */
    public static int getDuration(String path) {
        return probe(path).duration;
    }

    public static ProbeResult probe(String path) {
        ProbeResult result = new ProbeResult();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            result.duration = parse(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            result.rotation = parse(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int w = parse(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int h = parse(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            boolean turned = result.rotation == 90 || result.rotation == 270;
            result.width = turned ? h : w;
            result.height = turned ? w : h;
            result.bitrate = parse(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE) / 1024;
            result.fps = parse(retriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        } catch (RuntimeException e) {
            Log.w("MediaFileFilter", "probe failed: " + path);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    private static int parse(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rotation in degrees, size as displayed (rotation applied), duration in ms, bitrate in kbit/s. */
    public static class ProbeResult {
        public int rotation;
        public int width;
        public int height;
        public int duration;
        public int fps;
        public int bitrate;
    }
}
