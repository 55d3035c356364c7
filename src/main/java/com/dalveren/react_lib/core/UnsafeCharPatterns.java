package com.dalveren.react_lib.core;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class UnsafeCharPatterns {

  @NotNull
  public static final Regex PATH_UNSAFE_PATTERN = new Regex("[\\\\/%\"]");

  @NotNull
  public static final Regex getPathUnsafePattern() {
    return PATH_UNSAFE_PATTERN;
  }
}
