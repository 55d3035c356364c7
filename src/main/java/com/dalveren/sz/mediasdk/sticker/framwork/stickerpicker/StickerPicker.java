/*
 * Contract for a sticker picker that exposes its cached icon lists and opens the picking dialog.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public interface StickerPicker {

    List<StickerIcon> getIcons();

    List<StickerIcon> getGifIcons();

    void show(FragmentManager manager, StickerPickDialog.OnStickerPickListener listener);

}
