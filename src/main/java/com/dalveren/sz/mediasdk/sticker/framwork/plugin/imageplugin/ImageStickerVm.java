package com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/** View model of an image sticker: its URL and its size in pixels. */
public class ImageStickerVm extends StickerVm {
    public String url;
    public int pixelWidth;
    public int pixelHeight;
}
