package com.dalveren.react_lib.core;

/** Makes a sticker view model from its create data on a host. */
public interface StickerVmFactory<H, C, T> {
    T convert(H host, C dto);
}
