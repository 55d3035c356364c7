/*
 * Describes an object with a required name and optional extra bytes that may be null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface NamedPayload {
  @NonNull
  String getName();

  @Nullable
  byte[] getExtras();
}
