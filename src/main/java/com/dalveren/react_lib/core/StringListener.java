/*
 * Callback that receives a non-null string when a value is added or removed.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public interface StringListener {

  void onAdded(@NotNull String value);

  void onRemoved(@NotNull String value);
}
