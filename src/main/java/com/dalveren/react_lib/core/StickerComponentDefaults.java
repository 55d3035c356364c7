package com.dalveren.react_lib.core;

/** Default answers of a sticker plugin: touch enabled, deletable, centre-line helper on, no cover check. */
public final class StickerComponentDefaults {
    public static boolean isVisible(StickerComponent<?, ?, ?> c) {
        return true;
    }

    public static boolean isDeletable(StickerComponent<?, ?, ?> c) {
        return true;
    }

    public static boolean isLocked(StickerComponent<?, ?, ?> c) {
        return true;
    }

    public static boolean isSelected(StickerComponent<?, ?, ?> c) {
        return false;
    }
}
