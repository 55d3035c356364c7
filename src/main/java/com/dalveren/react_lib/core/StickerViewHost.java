package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;

/** The view a sticker editor puts its stickers on (the edit layer). */
public interface StickerViewHost {
    void addStickerView(View stickerView);

    View getStickerView();

    int[] getStickerLocation();

    ViewGroup getRootView();

    ViewGroup getDeleteContainer();

    void setScaleEnabled(boolean scaleEnabled);

    void setDragEnabled(boolean dragEnabled);

    void setTouchable(boolean touchable);

    void clearSelection();

    void bindSticker(View stickerView, StickerVm selectedSticker, boolean isListUpdated);
}
