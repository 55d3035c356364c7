package com.dalveren.sz.mediasdk.sticker.framwork.model;

/** What a new sticker is made from; {@code type} is the StickerType code that picks its plugin. */
public class BaseStickerCreateDto {
    public int type;

    public BaseStickerCreateDto(int type) {
        this.type = type;
    }
}
