/*
 * Keeps an ordered list of encoders keyed by data class. A lookup returns the first entry whose
 * class accepts the requested type. append adds at the end and prepend at the front, so prepended
 * entries win; all three methods synchronize on the registry.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Registry3 {
  public final List<Entry2<?>> entries = new ArrayList<>();

  public synchronized <T> void append(
      @NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
    entries.add(new Entry2<>(dataClass, encoder));
  }

  @Nullable
  public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
    for (Entry2<?> entry : entries) {
      // Because matching uses isAssignableFrom, an encoder for a supertype also serves its
      // subclasses. When several entries match, the earliest wins, and null means none matched.
      if (entry.handles(dataClass)) {
        return (Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  public synchronized <T> void prepend(
      @NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
    entries.add(0, new Entry2<>(dataClass, encoder));
  }

  public static final class Entry2<T> {
    public final Class<T> dataClass;
    public final Encoder<T> encoder;

    public Entry2(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    public boolean handles(@NonNull Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
