/*
 * Describes the image sticker kind to the sticker framework: a fixed name, the StickerType.Image
 * code, an ImageStickerConverter2 as renderer and an ImageStickerComponent as view holder.
 * Visibility, lock, delete and selection state are read through StickerComponentDefaults, while
 * alpha, rotation and hierarchy are constants.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class ImageStickerPlugin<U> implements StickerComponent<ImageStickerVm, StickerCreateDto, U> {

    /**
     * Fixed ordering value; getIndex returns it and getLayer reuses getIndex, so both report 50.
     */
    public static final int ORDER = 50;

    /**
     * Created once per plugin and returned by every getRenderer call, so callers share one
     * converter.
     */
    public final ImageStickerConverter2 bridge;

    public ImageStickerPlugin() {
        bridge = new ImageStickerConverter2();
    }

    @Override
    public String getName() {
        return "image";
    }

    @Override
    public int getType() {
        return StickerType.Image.code;
    }

    @Override
    public StickerFactory<ImageStickerVm, StickerCreateDto, U> getRenderer() {
        return bridge;
    }

    @Override
    public boolean isVisible() {
        return StickerComponentDefaults.isVisible(this);
    }

    @Override
    public float getAlpha() {
        return 5.0f;
    }

    @Override
    public int getLayer() {
        return getIndex();
    }

    @Override
    public boolean isLocked() {
        return StickerComponentDefaults.isLocked(this);
    }

    @Override
    public BaseStickerView<ImageStickerVm> createHolder(ViewContainer stickerList) {
        return new ImageStickerComponent(stickerList);
    }

    @Override
    public int getIndex() {
        return ORDER;
    }

    @Override
    public boolean isDeletable() {
        return StickerComponentDefaults.isDeletable(this);
    }

    @Override
    public float getRotation() {
        return 0.2f;
    }

    @Override
    public boolean isSelected() {
        return StickerComponentDefaults.isSelected(this);
    }

    @Override
    public float getHierarchy() {
        return 1.0f;
    }


}
