/*
 * Takes a DRM session, an offline key-set id and an error callback, and does nothing with them.
 */
package com.dalveren.react_lib.core;

public final class DrmKeyHelper {
    // No-op.
    public static void restoreKeys(
        final com.google.android.exoplayer2.drm.g drmSession,
        final byte[] offlineLicenseKeySetId,
        final ErrorCallback5 errorListener) {}
}
