/*
 * Interface offering full and recent sticker icon lists, both marked with NullnessQualifier, plus
 * a readiness flag.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;

import java.util.List;

public interface StickerIconSource {
    @NullnessQualifier
    List<StickerIcon> getStickerIcons();

    @NullnessQualifier
    List<StickerIcon> getRecentStickerIcons();

    boolean isReady();
}
