/*
 * Mutable holder for an ExoPlayer Format and a DrmSession, both nullable. clear sets both to null
 * so one instance can be reused.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;

public final class FormatHolder {
    @Nullable
    public Format format;
    @Nullable
    public DrmSession drmSession;

    public void clear() {
        format = null;
        drmSession = null;
    }
}
