/*
 * Wraps one non-null kotlinx Incomplete in a final public field that Kotlin reads directly,
 * without a getter.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ContentHolder {

  @kotlin.jvm.JvmField
  @NotNull
  public final kotlinx.coroutines.Incomplete content;

  public ContentHolder(@NotNull kotlinx.coroutines.Incomplete content) {
    this.content = content;
  }
}
