package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base module whose component registration does nothing by default.
 */
public abstract class GlideRegistryModule implements ValueSource2 {
  /**
   * Does nothing by default. Subclasses override this only when they need to add Glide registry
   * components.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // Default empty impl.
  }
}
