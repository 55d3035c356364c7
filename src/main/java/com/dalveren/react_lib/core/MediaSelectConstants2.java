/*
 * Holds a single non-null string constant that is inlined into the classes reading it.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class MediaSelectConstants2 {
    @NotNull
    public static final String MEDIA_SELECT_TAG = "GAMediaSelect";
}
