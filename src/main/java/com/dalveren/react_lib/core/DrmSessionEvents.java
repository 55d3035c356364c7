/*
 * Static hooks, one per DRM session event, each taking the listener first, then the window index
 * and optional media period id. Every body is empty, so calling any of them has no effect.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import androidx.annotation.Nullable;

/**
 * {@link DrmSessionEventListener} 回调的空实现
 */
public final class DrmSessionEvents {
    /**
     * This is the only hook that receives an Exception, and it discards it, so errors routed here
     * are neither logged nor rethrown.
     */
    public static void onDrmSessionManagerError(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    public static void onDrmKeysRemoved(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysLoaded(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRestored(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmSessionAcquired(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Deprecated
    public static void onDrmSessionReleased(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * Same arguments as onDrmSessionAcquired plus the session state as an int.
     */
    public static void onDrmSessionAcquiredWithState(DrmSessionEventListener drmSession, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }
}
