package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.StickerType;

/**
 * A text sticker: its text, colours, highlight and size on top of the sticker state. A copy keeps the
 * sticker's identity (objectId), so an edited copy replaces the sticker it was made from.
 */
public class TextEditInfo extends StickerVm {
    private String text;
    private int fontColorId;
    private int backgroundColorId;
    private boolean highLight;
    private int textSize;

    public TextEditInfo() {
        type = StickerType.Text.code;
    }

    public TextEditInfo(String text, int fontColorId, int backgroundColorId, boolean highLight, int textSize) {
        this();
        this.text = text;
        this.fontColorId = fontColorId;
        this.backgroundColorId = backgroundColorId;
        this.highLight = highLight;
        this.textSize = textSize;
    }

    public TextEditInfo(TextEditInfo o) {
        this(o.text, o.fontColorId, o.backgroundColorId, o.highLight, o.textSize);
        id = o.id;
        objectId = o.objectId;
        type = o.type;
        pivotXPos = o.pivotXPos;
        pivotYPos = o.pivotYPos;
        uiWidth = o.uiWidth;
        uiHeight = o.uiHeight;
        halfUiWidth = o.halfUiWidth;
        halfUiHeight = o.halfUiHeight;
        scale = o.scale;
        fix_scale = o.fix_scale;
        angle = o.angle;
        containerWidth = o.containerWidth;
        containerHeight = o.containerHeight;
        controlVisibile = o.controlVisibile;
        tranZ = o.tranZ;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFontColorId() {
        return fontColorId;
    }

    public void setFontColorId(int fontColorId) {
        this.fontColorId = fontColorId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
