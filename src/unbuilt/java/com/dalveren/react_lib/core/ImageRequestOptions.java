/*
 * Builds image request options for a Glide-based loader through static factories. Each of-prefixed
 * factory starts from a new instance on every call and applies one setter to it. The shared
 * factories instead create an instance on first use, apply a preset, call lock() and cache the
 * result in a static field, so later calls return that same object. sharedSkipMemoryCache keeps
 * two such cached instances, one for each flag value.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ImageRequestOptions
        extends BaseRequestOptions<ImageRequestOptions> {
    /**
     * Caches behind the shared factories; each stays null until its factory first runs and is then
     * reused for every later call.
     */
    @Nullable
    public static ImageRequestOptions sharedOptionThree;
    @Nullable
    public static ImageRequestOptions sharedOptionFive;
    @Nullable
    public static ImageRequestOptions skipMemoryCacheFalse;
    @Nullable
    public static ImageRequestOptions skipMemoryCacheTrue;
    @Nullable
    public static ImageRequestOptions sharedOptionOne;
    @Nullable
    public static ImageRequestOptions sharedOptionFour;
    @Nullable
    public static ImageRequestOptions sharedOptionTwo;
    @Nullable
    public static ImageRequestOptions sharedOptionSix;

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofResourceType(@NonNull Class<?> decodeType) {
        // Starts from a new instance on every call, so no cached shared option is involved.
        return new ImageRequestOptions().setResourceClass(decodeType);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionFive() {
        // Checked against null on each call, so the preset and lock() run only the first time;
        // later calls skip both and return the cached object.
        if (sharedOptionFive == null) {
            sharedOptionFive = new ImageRequestOptions().applyFive().lock();
        }
        return sharedOptionFive;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionFour() {
        if (sharedOptionFour == null) {
            sharedOptionFour = new ImageRequestOptions().applyFour().lock();
        }
        return sharedOptionFour;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionOne() {
        if (sharedOptionOne == null) {
            sharedOptionOne = new ImageRequestOptions().applyOne().lock();
        }
        return sharedOptionOne;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofPriority(@NonNull Priority priority) {
        return new ImageRequestOptions().setPriority(priority);
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions ofOption(
            @NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties the value to the option's type, so a mismatched value fails at
        // compile time.
        return new ImageRequestOptions().setOption(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionTwo() {
        if (sharedOptionTwo == null) {
            sharedOptionTwo = new ImageRequestOptions().applyTwo().lock();
        }
        return sharedOptionTwo;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofSignature(@NonNull Key signature) {
        return new ImageRequestOptions().setSignature(signature);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofTransformation(@NonNull DigestWritable writable) {
        return new ImageRequestOptions().setTransformation(writable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofFrameTime(@IntRange(from = 0) long time) {
        // The annotation asks for a time of zero or more; this factory passes the value on without
        // checking it.
        return new ImageRequestOptions().setFrameTime(time);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofSize(int size) {
        // A single size is used for both width and height, so ofSize(64) builds the same as
        // ofSize(64, 64).
        return ofSize(size, size);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        return new ImageRequestOptions().setDecodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofError(
            @DrawableRes int id) {
        // This overload takes a drawable resource id; the next one takes a Drawable that may be
        // null.
        return new ImageRequestOptions().setErrorRes(id);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofError(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setError(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageRequestOptions().setCompressFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofPlaceholderRes(
            @DrawableRes int resId) {
        // Takes a drawable resource id; ofPlaceholder below takes a Drawable that may be null.
        return new ImageRequestOptions().setPlaceholderRes(resId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofQuality(
            @IntRange(from = 0L, to = 100L) int percentQuality) {
        // The 0 to 100 range is a lint annotation only; the value reaches setQuality unchecked.
        return new ImageRequestOptions().setQuality(percentQuality);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofPlaceholder(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setPlaceholder(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofSize(int width, int height) {
        // Width and height reach setOverrideSize exactly as given, with no check here.
        return new ImageRequestOptions().setOverrideSize(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofTimeout(
            @IntRange(from = 0) int time) {
        return new ImageRequestOptions().setTimeout(time);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().setDownsample(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofBitmapTransformation(@NonNull ImageTransformation<Bitmap> perTile) {
        return new ImageRequestOptions().setBitmapTransformation(perTile);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedSkipMemoryCache(boolean skip) {
        // Boxing and unboxing leave the flag unchanged; true selects the skipMemoryCacheTrue
        // cache, built once.
        if (Boolean.valueOf(skip).booleanValue()) {
            if (skipMemoryCacheTrue == null) {
                skipMemoryCacheTrue = new ImageRequestOptions().skipMemoryCache(true).lock();
            }
            return skipMemoryCacheTrue;
        }
        // Reached only when skip is false; this second cache is likewise built once and then
        // reused.
        if (skipMemoryCacheFalse == null) {
            skipMemoryCacheFalse = new ImageRequestOptions().skipMemoryCache(false).lock();
        }
        return skipMemoryCacheFalse;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofSizeMultiplier(
            @FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // The 0 to 1 range is only declared by the annotation; the multiplier is passed on
        // unchanged.
        return new ImageRequestOptions().setSizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionThree() {
        if (sharedOptionThree == null) {
            sharedOptionThree = new ImageRequestOptions().applyThree().lock();
        }
        return sharedOptionThree;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedOptionSix() {
        if (sharedOptionSix == null) {
            // Like the other shared factories, this returns the same cached object to every caller
            // once it has been created.
            sharedOptionSix = new ImageRequestOptions().applySix().lock();
        }
        return sharedOptionSix;
    }
}
