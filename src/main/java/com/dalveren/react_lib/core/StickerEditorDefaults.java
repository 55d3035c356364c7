package com.dalveren.react_lib.core;

import java.util.List;

/** Default answers of a sticker icon source: ready, and the icons are the loaded recent list. */
public final class StickerEditorDefaults {
    public static boolean isReady(StickerIconSource source) {
        return true;
    }

    public static List getStickerIcons(StickerIconSource source) {
        return source.getRecentStickerIcons();
    }
}
