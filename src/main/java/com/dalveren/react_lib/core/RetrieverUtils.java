package com.dalveren.react_lib.core;

import android.media.MediaMetadataRetriever;

/** Releases a MediaMetadataRetriever, ignoring a failure to release. */
public final class RetrieverUtils {

    private RetrieverUtils() {
    }

    public static void release(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing left to free
        }
    }
}
