package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

/** A GIF sticker: an image sticker plus the local file its GIF was saved to. */
public class GifStickerVm extends ImageStickerVm {
    public String gifFilePath;
}
