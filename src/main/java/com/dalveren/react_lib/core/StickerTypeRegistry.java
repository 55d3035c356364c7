package com.dalveren.react_lib.core;

import android.util.SparseArray;

/** The sticker plugins of an editor, by their type code. */
public class StickerTypeRegistry {
    private final SparseArray<StickerComponent> byType = new SparseArray<>();

    public void register(StickerComponent<?, ?, ?> component) {
        byType.put(component.getType(), component);
    }

    public StickerComponent getFactory(int type) {
        return byType.get(type);
    }
}
