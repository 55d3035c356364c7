/*
 * Defines what a sticker item exposes: its ordering (index, layer, hierarchy), its appearance
 * (rotation, alpha, visibility), its selection, deletion and lock flags, and the renderer and view
 * holder it supplies.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public interface StickerComponent<T extends StickerVm, C extends BaseStickerCreateDto, U> {
    int DEFAULT_PRIORITY = 5;
    int NONE = -1;

    int getIndex();

    StickerFactory<T, C, U> getRenderer();

    boolean isSelected();

    boolean isDeletable();

    float getHierarchy();

    boolean isVisible();

    float getRotation();

    /**
     * May return null, so callers must check before using the holder.
     */
    @Nullable
    BaseStickerView<T> createHolder(ViewContainer containerView);

    float getAlpha();

    int getLayer();

    int getType();

    boolean isLocked();

    String getName();

}
