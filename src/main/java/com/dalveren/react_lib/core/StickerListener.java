package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerVm;

/**
 * Sticker component for the GIF type: the picked GIF's url, id and size make a GifStickerVm, shown
 * by GifStickerComponent. Limits and scale bounds are those of the image plugin.
 */
public class StickerListener<U> implements StickerComponent<GifStickerVm, StickerCreateDto, U> {
    public static final int ORDER = 50;

    public final StickerFactory<GifStickerVm, StickerCreateDto, U> renderer = new StickerFactory<GifStickerVm, StickerCreateDto, U>() {
        @Override
        public GifStickerVm convert(ViewContainer host, StickerCreateDto dto) {
            GifStickerVm vm = new GifStickerVm();
            vm.url = dto.url;
            vm.id = dto.id;
            vm.pixelWidth = dto.width;
            vm.pixelHeight = dto.height;
            return vm;
        }

        @Override
        @SuppressWarnings("unchecked")
        public U insertSticker(ViewContainer container, GifStickerVm data) {
            return (U) Boolean.valueOf(container.host.addSticker(data));
        }
    };

    @Override
    public String getName() {
        return "gif";
    }

    @Override
    public int getType() {
        return StickerType.Gif.code;
    }

    @Override
    public StickerFactory<GifStickerVm, StickerCreateDto, U> getRenderer() {
        return renderer;
    }

    @Override
    public BaseStickerView<GifStickerVm> createHolder(ViewContainer containerView) {
        return new GifStickerComponent(containerView);
    }

    @Override
    public int getIndex() {
        return ORDER;
    }

    @Override
    public int getLayer() {
        return getIndex();
    }

    @Override
    public float getHierarchy() {
        return 1.0f;
    }

    @Override
    public float getAlpha() {
        return 5.0f;
    }

    @Override
    public float getRotation() {
        return 0.2f;
    }

    @Override
    public boolean isVisible() {
        return StickerComponentDefaults.isVisible(this);
    }

    @Override
    public boolean isLocked() {
        return StickerComponentDefaults.isLocked(this);
    }

    @Override
    public boolean isDeletable() {
        return StickerComponentDefaults.isDeletable(this);
    }

    @Override
    public boolean isSelected() {
        return StickerComponentDefaults.isSelected(this);
    }
}
