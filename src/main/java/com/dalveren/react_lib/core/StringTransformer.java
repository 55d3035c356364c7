package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Implementers take a string and return a transformed version of that string.
 */
public interface StringTransformer {
  /**
   * The result must be non-null for every input.
   */
  @NonNull
  String transform(@NonNull String value);
}
