/*
 * Creates a VoiceChannelEngine from an Android Context, both annotated not-null.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface InstanceFactory2 {
    @NotNull
    VoiceChannelEngine newInstance(@NotNull Context context);
}
