/*
 * Deprecated method that takes a TextOutput listener and a list and does nothing with either.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class LegacyListHelper {

    @Deprecated
    public static void ignoreLegacy(TextOutput aListener, List entries) {
    }
}
