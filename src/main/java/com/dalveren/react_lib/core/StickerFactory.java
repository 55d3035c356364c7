/*
 * Extends StickerVmFactory, bound to ViewContainer, with insertSticker, which places sticker data
 * T into a container and returns a result of type U.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

public interface StickerFactory<T extends StickerVm, C extends BaseStickerCreateDto, U> extends StickerVmFactory<ViewContainer, C, T> {

  U insertSticker(@NonNull ViewContainer container, T data);
}
