package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/**
 * {@link com.google.android.exoplayer2.drm.b} 回调的空实现
 */
public final class DrmSessionEvents {
    /**
     * Every handler here has an empty body. All arguments, including a null mediaPeriodId and the
     * error, are ignored, and calls have no effect.
     */
    public static void onDrmSessionManagerError(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId, Exception error) {
    }

    public static void onDrmKeysRemoved(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId) {
    }

    public static void onDrmKeysLoaded(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId) {
    }

    public static void onDrmKeysRestored(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId) {
    }

    public static void onDrmSessionAcquired(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId) {
    }

    @Deprecated
    public static void onDrmSessionReleased(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId) {
    }

    /**
     * The extra state argument is ignored as well.
     */
    public static void onDrmSessionAcquiredWithState(com.google.android.exoplayer2.drm.b drmSession, int windowIndex, @Nullable com.google.android.exoplayer2.source.l.b mediaPeriodId, int state) {
    }
}
