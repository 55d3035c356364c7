/*
 * Glide model loader that opens video content URIs as InputStreams through ThumbnailFetcher.
 * handles accepts URIs that MediaUriUtils.isVideoUri approves. buildLoadData returns null,
 * declining the load, unless the requested size passes MediaUriUtils.isWithinLimits and the
 * VideoDecoder frame option is set to -1. The nested Factory creates a new loader on each build.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public UriStreamLoader(Context context) {
        // Only the application context is kept, so the loader does not hold the passed context
        // itself.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        if (!MediaUriUtils.isWithinLimits(width, height) || !isVideoFrameOptionUnset(options)) {
            return null;
        }

        // The key is the URI alone, so width, height and options do not change it.
        return new LoadData<>(new ObjectKey(model), ThumbnailFetcher.forVideo(context, model));
    }

    // True only when the VideoDecoder option is present and set to -1
    public final boolean isVideoFrameOptionUnset(Options options) {
        Long value = options.get(VideoDecoder.ʼ);
        // Checking for null first avoids unboxing a missing option.
        return value != null && value == -1L;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaUriUtils.isVideoUri(model);
    }

    /** Factory for creating UriStreamLoader. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry2 multiFactory) {
            return new UriStreamLoader(context);
        }

        @Override
        public void teardown() {}
    }
}
