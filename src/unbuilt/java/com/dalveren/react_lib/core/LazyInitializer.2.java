package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.concurrent.ConcurrentException;

/**
 * Creates its value once, on first access. The first caller that claims the owner reference runs
 * {@link #initialize()}; other callers spin until the value has been set.
 *
 * @param <T> the type of the object produced by this initializer class
 */
public abstract class LazyInitializer<T> implements ConcurrentSupplier<T> {
  /** Stores the managed object. */
  public final AtomicReference<T> value = new AtomicReference<>();

  /** Claimed by the caller that creates the object. */
  public final AtomicReference<LazyInitializer<T>> owner = new AtomicReference<>();

  @Override
  public final T get() throws ConcurrentException {
    // Loops until a value is visible. Callers that lose the claim busy-wait instead of blocking.
    while (true) {
      final T result = value.get();
      if (result != null) {
        return result;
      }
      // Only the caller holding the claim runs initialize(). The claim is released again if
      // initialize() throws or returns null, so a later call can retry. The loop then rereads
      // the stored value.
      if (owner.compareAndSet(null, this)) {
        T created = null;
        try {
          created = initialize();
          value.set(created);
        } finally {
          if (created == null) {
            owner.set(null);
          }
        }
        if (created == null) {
          return null;
        }
      }
    }

  }

  /**
   * Creates and initializes the object. Called by {@link #get()} on first access; an exception
   * thrown here is propagated by {@code get()}.
   *
   * @return the object to be managed
   * @throws ConcurrentException if an error occurs
   */
  public abstract T initialize() throws ConcurrentException;

}
