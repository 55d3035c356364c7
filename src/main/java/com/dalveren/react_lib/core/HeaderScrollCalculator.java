package com.dalveren.react_lib.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the header up with the list (times speedRatio) until only stopY px of it show; with quickReturn
 * a scroll back down brings it back at once. calculateScroll answers the new translation, or -1 if unchanged.
 */
public class HeaderScrollCalculator {
    private final View header;
    private final float minTranslation;
    private final boolean quickReturn;
    private final float speedRatio;

    public HeaderScrollCalculator(RecyclerView recyclerView, View header, int headerHeight, int stopY,
                                  boolean quickReturn, float speedRatio) {
        this.header = header;
        this.minTranslation = Math.min(0, stopY - headerHeight);
        this.quickReturn = quickReturn;
        this.speedRatio = speedRatio;
    }

    public float calculateScroll(int dy, int distance) {
        float current = header.getTranslationY();
        float target = quickReturn ? current - dy * speedRatio : distance * speedRatio;
        target = Math.max(minTranslation, Math.min(0, target));
        if (target == current) return -1;
        header.setTranslationY(target);
        return target;
    }
}
