/*
 * Glide decoder from ByteBuffer to Bitmap that delegates to a Downsampler: decode wraps the buffer
 * as an InputStream and passes it on with the target size and options, and handles asks the
 * Downsampler whether it supports the buffer.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder2 implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final Downsampler bitmapDecoder;

    public ByteBufferBitmapDecoder2(Downsampler decoder) {
        this.bitmapDecoder = decoder;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
                                      @NonNull Options options) throws IOException {
        InputStream is = ByteBufferUtil.toStream(source);
        return bitmapDecoder.decode(is, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        // The options are not consulted here; support depends on the buffer alone.
        return bitmapDecoder.handles(source);
    }
}
