/*
 * Declares TAG, one non-null string constant for shared use as a tag.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class MediaSelectConstants {
  @NotNull
  public static final String TAG = "GAMediaSelect";
}
