package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class CoreUtils2 {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * A shared buffer for bytesToHex, guarded by locking on itself. Its 64 chars hold 32 input
     * bytes; longer input throws ArrayIndexOutOfBoundsException.
     */
    public static final char[] HEX_BUFFER = new char[64];
    public static final int HASH_INITIAL = 17;
    /**
     * hashCombine computes accumulator * 31 + hashed. For example, hashInt(5) = 17 * 31 + 5 = 532.
     */
    public static final int HASH_MULTIPLIER = 31;
    @Nullable
    public static volatile Handler mainThreadHandler;

    /**
     * Copies the given collection and filters out null objects.
     */
    @NonNull
    public static <T> List<T> filterNonNull(@NonNull final Collection<T> list) {
        final List<T> result = new ArrayList<>(list.size());
        for (final T obj : list) {
            if (obj != null) {
                result.add(obj);
            }
        }
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean areValidDimensions(final int width, final int height) {
        return isValidSize(width) && isValidSize(height);
    }

    public static boolean isValidSize(final int size) {
        // Integer.MIN_VALUE is accepted alongside positive sizes. Zero and every other negative
        // value are rejected.
        return size > 0 || size == Integer.MIN_VALUE;
    }

    /**
     * Test the equality of two objects, allowing either of them to be null.
     *
     * <p> If the first object is an {@link ObjectFilter}, it decides whether the second one
     * matches; otherwise {@link Object#equals(Object)} is used. </p>
     *
     * @param lhs The first value.
     * @param rhs The second value.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean objectsEqual(@Nullable final Object lhs, @Nullable final Object rhs) {
        if (lhs == null) {
            return rhs == null;
        }
        // Only a filter on the left side is consulted, so swapping the arguments can change the
        // result.
        if (lhs instanceof ObjectFilter) {
            @SuppressWarnings({"rawtypes", "unchecked"})

            final ObjectFilter filter = (ObjectFilter) lhs;
            return filter.matches(rhs);
        }
        return lhs.equals(rhs);
    }

    public static int getBytesPerPixel(@Nullable final Bitmap.Config config) {
        // A null config is sized as ARGB_8888, which is 4 bytes per pixel.
        Bitmap.Config nonNullConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        int bytesPerPixel;
        switch (nonNullConfig) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            // Four half-float channels take 8 bytes.
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            // Covers ARGB_8888 and any config not listed above.
            default:
                bytesPerPixel = 4;
        }
        return bytesPerPixel;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getAllocationSize(@NonNull final Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
                    + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }

        try {
            return bitmap.getAllocationByteCount();
        } catch (final NullPointerException e) {
            // Fallback when getAllocationByteCount throws NullPointerException: height times row
            // stride.
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /**
     * Creates a new queue with the given initial capacity.
     *
     * @param capacity The initial capacity of the queue.
     * @param <Y> The type of objects contained in the queue.
     */
    @NonNull
    public static <Y> Queue<Y> newQueue(int capacity) {
        return new ArrayDeque<>(capacity);
    }

    /**
     * Estimates the used memory for a bitmap. The result is an approximation and is not exact!
     *
     * @param width The bitmap's width in pixels.
     * @param height The bitmap's height in pixels.
     * @param config The bitmap's configuration.
     * @return The estimated memory usage in bytes.
     */
    public static int estimateBitmapBytes(int width, int height, @Nullable Bitmap.Config config) {
        // The product is an int and wraps past Integer.MAX_VALUE. For example, 1080 x 1920 in
        // ARGB_8888 is 8,294,400 bytes.
        return width * height * getBytesPerPixel(config);
    }

    public static int hashInt(int value) {
        return hashCombine(value, HASH_INITIAL);
    }

    public static int hashFloat(float value) {
        return hashFloatWithSeed(value, HASH_INITIAL);
    }

    public static int hashFloatWithSeed(float value, int seed) {
        // All NaNs share one bit pattern here, while 0.0f and -0.0f hash differently.
        int hashed = Float.floatToIntBits(value);
        return hashCombine(hashed, seed);
    }

    public static int hashBoolean(boolean value) {
        return hashBooleanWithSeed(value, HASH_INITIAL);
    }

    public static int hashBooleanWithSeed(boolean value, int seed) {
        return hashCombine(value ? 1 : 0, seed);
    }

    public static int hashCombine(int hashed, int accumulator) {
        return accumulator * HASH_MULTIPLIER + hashed;
    }

    public static boolean nullSafeEquals(@Nullable Object a, @Nullable Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static int hashObject(@Nullable Object object, int current) {
        // Null contributes 0.
        int hashed = object == null ? 0 : object.hashCode();
        return hashCombine(hashed, current);
    }

    /**
     * Asserts that the calling method is being called on a background thread.
     *
     * @throws IllegalArgumentException if the calling method is being called on the main thread.
     */
    public static void assertBackgroundThread() {
        if (!isBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
    }

    /**
     * Asserts that the calling method is being called on the main thread.
     *
     * @throws IllegalArgumentException if the calling method is being called on a background thread.
     */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static void postToMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void removeFromMainThread(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static Handler getMainHandler() {
        // Double-checked locking. The volatile field keeps the handler fully published across
        // threads, and only one instance is ever stored.
        if (mainThreadHandler == null) {
            synchronized (CoreUtils2.class) {
                if (mainThreadHandler == null) {
                    mainThreadHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainThreadHandler;
    }

    /**
     * Returns true if the current thread is a background thread, otherwise false.
     */
    public static boolean isBackgroundThread() {
        return !isMainThread();
    }

    /**
     * Returns true if the current thread is the main thread, otherwise false
     */
    public static boolean isMainThread() {
        // A thread without a looper gets null here, so it counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Converts the given bytes to a lower-case hex string, using the shared buffer.
     *
     * @param bytes The bytes to convert to hex.
     * @return The String in hex form.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public static String bytesToHex(@NonNull final byte[] bytes) {
        synchronized (HEX_BUFFER) {
            return bytesToHexInto(bytes, HEX_BUFFER);
        }
    }

    @NonNull
    public static String bytesToHexInto(@NonNull final byte[] bytes, @NonNull final char[] result) {
        // result must hold at least 2 * bytes.length chars. The returned string covers the whole
        // array, not only the chars written here.
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            result[i * 2] = HEX_DIGITS[b >>> 4];
            result[i * 2 + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    /**
     * @deprecated use {@link #getAllocationSize(Bitmap)}
     */
    @Deprecated
    public static int getBitmapSize(@NonNull Bitmap bitmap) {
        return getAllocationSize(bitmap);
    }
}
