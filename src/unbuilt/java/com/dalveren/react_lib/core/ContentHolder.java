package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one JobHandle. The constructor does not enforce the NotNull annotation at runtime.
 */
public final class ContentHolder {

  @FieldMarker4
  @NotNull
  public final JobHandle content;

  public ContentHolder(@NotNull JobHandle content) {
    this.content = content;
  }
}
