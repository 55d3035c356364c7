/*
 * Decodes a Bitmap from an InputStream on API 28 and above. The stream is converted with
 * ByteBufferUtil2.toByteBuffer and wrapped as an ImageDecoder source. That source is passed, with
 * the requested size and options, to one shared BitmapDecoder. handles returns true for every
 * stream, so this decoder never declines a source.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = 28)
public final class StreamBitmapDecoder implements SourceDecoder<InputStream, Bitmap> {
  public final BitmapDecoder bitmapDecoder = new BitmapDecoder();

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull RequestOptions2 options)
      throws IOException {
    return true;
  }

  @Nullable
  @Override
  public ResourceWrapper<Bitmap> decode(@NonNull InputStream source, int width, int height,
      @NonNull RequestOptions2 options)
      throws IOException {
    // The conversion happens before ImageDecoder sees the data, so any IOException from reading
    // the stream surfaces here.
    ImageDecoder.Source decoderSource = ImageDecoder.createSource(ByteBufferUtil2.toByteBuffer(source));
    return bitmapDecoder.decode(decoderSource, width, height, options);
  }
}
