/*
 * Keeps one sticker component per integer type, where the type is read from the component itself;
 * registering another component with the same type replaces the earlier one.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

import java.util.HashMap;
import java.util.Map;

public class StickerFactoryRegistry {

    public final Map<Integer, StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> factories;

    public StickerFactoryRegistry() {
        factories = new HashMap<>();
    }

    public <T extends StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void register(T creator) {
        factories.put(creator.getType(), creator);
    }

    public StickerComponent<? extends StickerVm, ? extends BaseStickerCreateDto, ?> getFactory(int type) {
        // Returns null for a type that was never registered.
        return factories.get(type);
    }

}
