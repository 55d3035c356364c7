package com.dalveren.react_lib.core;

import com.bumptech.glide.load.DecodeFormat;

/**
 * A set of options that are used when decoding GIFs.
 */
public final class GlideGifOptions {

    /**
     * Option to disable GIF animation.
     *
     * Default value: false.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.withDefault("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * Option that defines the {@link DecodeFormat} used when decoding GIFs.
     *
     * Default value: {@link com.bumptech.glide.load.DecodeFormat#DEFAULT}
     */
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.withDefault(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.DEFAULT);

}
