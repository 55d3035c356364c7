package com.dalveren.react_lib.core;

import java.lang.ref.SoftReference;

/**
 * A soft reference that registers itself with a {@link CleanupQueue} and drains that queue on
 * creation.
 */
@Beta
@Processing
@BugPattern
public abstract class QueuedSoftReference<T> extends SoftReference<T> implements CleanupHook {
  public QueuedSoftReference(@MaybeNull T obj, CleanupQueue cleanupQueue) {
    // Passing the queue makes this reference enqueue once its referent is cleared; each
    // construction then drains earlier cleared entries.
    super(obj, cleanupQueue.referenceQueue);
    cleanupQueue.drain();
  }
}
