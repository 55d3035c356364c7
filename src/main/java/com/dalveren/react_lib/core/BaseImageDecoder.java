/*
 * Maps Glide's decode options onto the platform ImageDecoder for subclasses that turn an
 * ImageDecoder.Source into a resource of type T. decode reads the format, downsample strategy,
 * hardware flag and preferred color space from the Options. It then hands decodeInternal a header
 * listener that sets the allocator, memory policy, target size and color space once the image
 * header is known. These settings take effect only if decodeInternal passes that listener to the
 * platform decode call.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

@RequiresApi(28)
public abstract class BaseImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
  public static final String TAG = "ImageDecoder";
  /**
   * Glide's shared HardwareConfigState, asked per image whether hardware bitmaps may be used.
   */
  public final HardwareConfigState sizeStrategy = HardwareConfigState.getInstance();

  /**
   * Does the real decode with the requested size and the listener built by decode.
   */
  public abstract Resource<T> decodeInternal(
      ImageDecoder.Source source, int requestedWidth, int requestedHeight, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

  @Override
  @Nullable
  public final Resource<T> decode(@NonNull ImageDecoder.Source source, final int requestedWidth, final int requestedHeight,
      @NonNull final Options options) throws IOException {
    final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
    final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
    // The null check keeps a null option value from failing on unboxing; a null value counts as
    // false.
    final boolean isHardwareConfigSet = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    return decodeInternal(source, requestedWidth, requestedHeight, new ImageDecoder.OnHeaderDecodedListener() {
      @SuppressLint("Override")
      @Override
      public void onHeaderDecoded(
          ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Hardware allocation is used only when HardwareConfigState allows it for this size and
        // flag; otherwise pixels go to software memory.
        if (BaseImageDecoder.this.sizeStrategy.isHardwareConfigAllowed(
            requestedWidth, requestedHeight, isHardwareConfigSet, false)) {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Only PREFER_RGB_565 switches to the low-RAM policy; other formats keep the decoder's
        // default.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
          decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        // Returning false tells ImageDecoder not to keep a partial image, so an incomplete source
        // makes the decode throw.
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
          @Override
          public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
            return false;
          }
        });

        Size size = info.getSize();
        // Integer.MIN_VALUE in a dimension is read as a request for the original size, so the
        // image's own width or height becomes the target.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight =
                requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;

        // The strategy returns one factor for both axes, so the aspect ratio is kept. For example,
        // a 4000x3000 image with a 1000x1000 target under fit-center gives min(0.25, 0.333) =
        // 0.25, so the decoder targets 1000x750.
        float densityMultiplier = downsampleStrategy.getScaleFactor(
                size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int resizeWidth = Math.round(size.getWidth() * densityMultiplier);
        int resizeHeight = Math.round(size.getHeight() * densityMultiplier);

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG,
              "Resizing from ["
                  + size.getWidth()
                  + "x"
                  + size.getHeight()
                  + "] to ["
                  + resizeWidth
                  + "x"
                  + resizeHeight
                  + "] scaleFactor: "
                  + densityMultiplier);
        }

        decoder.setTargetSize(resizeWidth, resizeHeight);

        // Display P3 is chosen only when it was preferred and the source reports a non-null,
        // wide-gamut color space; otherwise the output is converted to sRGB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          boolean useP3 =
              preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                  && info.getColorSpace() != null
                  && info.getColorSpace().isWideGamut();
          decoder.setTargetColorSpace(ColorSpace.get(useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          decoder.setTargetColorSpace(
              ColorSpace.get(ColorSpace.Named.SRGB));
        }
      }
    });
  }

  /**
   * Accepts every source whatever the options, so where this decoder runs depends only on how it
   * is registered.
   */
  @Override
  public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
    return true;
  }
}
