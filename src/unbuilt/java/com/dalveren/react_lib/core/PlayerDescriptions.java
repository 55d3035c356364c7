package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.w;

public final class PlayerDescriptions {

    /**
     * Returns null for every input, so callers must handle null.
     */
    @Nullable
    public static CharSequence describe(com.google.android.exoplayer2.ui.d.e player, w window) {
        return null;
    }

}
