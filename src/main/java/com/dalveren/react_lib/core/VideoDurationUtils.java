package com.dalveren.react_lib.core;

import android.media.MediaMetadataRetriever;

/** Reads a video file's duration. */
public final class VideoDurationUtils {

    private VideoDurationUtils() {
    }

    /** The duration in ms, or 0 when the file cannot be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            RetrieverUtils.release(retriever);
        }
    }
}
