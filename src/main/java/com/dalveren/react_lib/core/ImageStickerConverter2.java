/*
 * Turns a StickerCreateDto into an ImageStickerVm by copying url and id, and width and height into
 * pixelWidth and pixelHeight, then adds it through the container's host.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class ImageStickerConverter2<U> implements StickerFactory<ImageStickerVm, StickerCreateDto, U> {
    @Override
    public ImageStickerVm convert(ViewContainer stickerList, StickerCreateDto stickerCreateDto) {
        ImageStickerVm imageStickerVm = new ImageStickerVm();
        imageStickerVm.url = stickerCreateDto.url;
        imageStickerVm.id = stickerCreateDto.id;
        imageStickerVm.pixelWidth = stickerCreateDto.width;
        imageStickerVm.pixelHeight = stickerCreateDto.height;
        return imageStickerVm;
    }

    @Override
    public U insertSticker(ViewContainer stickerList, ImageStickerVm stickerVm) {
        // The Boolean from addSticker is cast unchecked to U, so a caller that expects another
        // type gets a ClassCastException where it uses the result.
        return (U) Boolean.valueOf(stickerList.host.addSticker(stickerVm));
    }
}
