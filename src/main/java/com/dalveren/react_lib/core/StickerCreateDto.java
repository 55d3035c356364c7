package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;

/** An image/GIF sticker picked from the picker: its URL, id and size in pixels. */
public class StickerCreateDto extends BaseStickerCreateDto {
    public final String url;
    public final String id;
    public final int width;
    public final int height;

    public StickerCreateDto(int type, String url, String id, int width, int height) {
        super(type);
        this.url = url;
        this.id = id;
        this.width = width;
        this.height = height;
    }
}
