package com.dalveren.react_lib.core;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/** Audio file facts read from the file's metadata. */
public final class AudioFileUtils {
    /** Duration of the audio file in milliseconds; 0 when the path is empty or the file cannot be read. */
    public static long getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
