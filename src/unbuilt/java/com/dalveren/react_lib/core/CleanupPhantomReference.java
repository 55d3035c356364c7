/*
 * Base phantom reference that registers its referent with a CleanupQueue's reference queue, and
 * calls the queue's cleanUp on every construction.
 */
package com.dalveren.react_lib.core;

import java.lang.ref.PhantomReference;

  /** Superclass for cleanup references. */
  @BetaMarker @ProcessingMarker @KeepMarker
  public abstract class CleanupPhantomReference<T> extends PhantomReference<T> implements CleanupHook {
    public CleanupPhantomReference(@MaybeNull2 T referent, CleanupQueue queue) {
      super(referent, queue.referenceQueue);
      queue.cleanUp();
    }
  }
