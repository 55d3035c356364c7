/*
 * Glide decoder that turns a ByteBuffer into a Bitmap on API 28 and up. It wraps the buffer in an
 * ImageDecoder source and hands that source, with the requested size and options, to Glide's
 * BitmapImageDecoderResourceDecoder.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options) throws IOException {
        // Accepts every buffer without inspecting it, so any format problem only surfaces when
        // decode runs.
        return true;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options)
            throws IOException {
        // ImageDecoder reads from the buffer's current position, so callers should pass a buffer
        // positioned at the start of the image data.
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return bitmapDecoder.decode(source, width, height, options);
    }
}
