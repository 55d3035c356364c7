package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;

/**
 * Sticker component for the text type: a text sticker is made by the text editor (TextEditInfo),
 * shown by TextStickerComponent. Limits and scale bounds are those of the image plugin.
 */
public class TextStickerPlugin<U> implements StickerComponent<TextEditInfo, StickerCreateDto, U> {
    /** The most text stickers a layer takes (also the layer order). */
    public static final int ORDER = 50;

    public final StickerFactory<TextEditInfo, StickerCreateDto, U> renderer = new StickerFactory<TextEditInfo, StickerCreateDto, U>() {
        @Override
        public TextEditInfo convert(ViewContainer host, StickerCreateDto dto) {
            TextEditInfo info = new TextEditInfo();
            info.id = dto.id;
            return info;
        }

        @Override
        @SuppressWarnings("unchecked")
        public U insertSticker(ViewContainer container, TextEditInfo data) {
            return (U) Boolean.valueOf(container.host.addSticker(data));
        }
    };

    @Override
    public String getName() {
        return "text";
    }

    @Override
    public int getType() {
        return StickerType.Text.code;
    }

    @Override
    public StickerFactory<TextEditInfo, StickerCreateDto, U> getRenderer() {
        return renderer;
    }

    @Override
    public BaseStickerView<TextEditInfo> createHolder(ViewContainer containerView) {
        return new TextStickerComponent(containerView);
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
