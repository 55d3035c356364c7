package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.R;

/** Text-sticker palette (color resource ids), shown 9 to a picker page; the first is the default. */
public final class ColorPalette {
    public static final int[] colorIds = {
            R.color.white, R.color.black, R.color.media_sdk_pick_main_color,
            R.color.media_sdk_ee722d, R.color.media_sdk_F9DCB8, R.color.media_sdk_F8D5D5,
            R.color.media_sdk_EFEFEF, R.color.media_sdk_palette_blue, R.color.media_sdk_palette_green};

    private ColorPalette() {
    }
}
