/*
 * Generic builder typed by TranscodeType, extending oca. Each of its four static factories creates
 * a fresh instance, makes one chained call on it with the factory's argument, and returns that
 * call's result.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public final class ImageRequestBuilder3<TranscodeType>
        extends oca<ImageRequestBuilder3<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> ImageRequestBuilder3<TranscodeType> withPlaceholder(int height) {
        // The int is passed to ᐝ as it is; nothing here checks its range.
        return new ImageRequestBuilder3<TranscodeType>().ᐝ(height);
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder3<TranscodeType> createDefault() {
        // The only factory that takes no argument.
        return new ImageRequestBuilder3<TranscodeType>().ˋ();
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder3<TranscodeType> withTransition(
            @NonNull lca<? super TranscodeType> height) {
        return new ImageRequestBuilder3<TranscodeType>().ʻ(height);
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder3<TranscodeType> withListener(
            @NonNull ViewReadyListenerHolder.ViewCallback height) {
        return new ImageRequestBuilder3<TranscodeType>().ʼ(height);
    }
}
