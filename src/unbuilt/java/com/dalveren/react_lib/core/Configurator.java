/*
 * Single callback that receives a Context and a non-null ConfigBuilder to fill.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface Configurator {
  void configure(Context context, @NonNull ConfigBuilder configBuilder);
}
