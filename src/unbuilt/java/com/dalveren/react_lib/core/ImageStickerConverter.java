/*
 * Turns a sticker creation request into an ImageStickerVm and adds that to the host editor,
 * returning the editor's result as U.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class ImageStickerConverter<U> implements StickerFactory<ImageStickerVm, StickerCreateDto, U> {

    @Override
    public ImageStickerVm toStickerVm(StickerList stickerList, StickerCreateDto stickerCreateDto) {
        ImageStickerVm imageStickerVm = new ImageStickerVm();
        imageStickerVm.url = stickerCreateDto.url;
        imageStickerVm.id = stickerCreateDto.id;
        imageStickerVm.pixelWidth = stickerCreateDto.width;
        imageStickerVm.pixelHeight = stickerCreateDto.height;
        return imageStickerVm;
    }

    @Override
    public U toTarget(StickerList stickerList, ImageStickerVm imageStickerVm) {
        // The cast to U is unchecked, so a mismatched type fails only where the caller uses the
        // result.
        return (U) stickerList.host.getEditor().addSticker(imageStickerVm);
    }
}
