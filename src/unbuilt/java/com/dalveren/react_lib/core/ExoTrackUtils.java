/*
 * Always returns an immutable empty list and ignores both arguments.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.List;

public final class ExoTrackUtils {
    public static List selectNoTracks(com.google.android.exoplayer2.source.k source, List list) {
        return Collections.emptyList();
    }
}
