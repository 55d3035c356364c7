/*
 * Job that complete() finishes with Unit and ʻ finishes with a CompletedExceptionally holding the
 * cause, both through ᕁ. The constructor calls ˢ with the parent and then stores, once, whether
 * any ancestor reached through ParentHandleNode handles answers true to ᵥ. Its own ᵥ returns that
 * stored flag, and ﹸ always returns true.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;

/**
 * A completable job that attaches itself to an optional parent job.
 */
@PublishedApi
public class ParentAwareJob extends JobSupport implements kotlinx.coroutines.f {
  public final boolean parentCancelled;

  public ParentAwareJob(@Nullable2 kotlinx.coroutines.s parent) {
    super(true);
    ˢ(parent);
    // This runs after ˢ, and the value never changes afterwards because the field is final.
    parentCancelled = computeParentCancelled();
  }

  // Walks up the chain of parent jobs and returns true as soon as one of them reports ᵥ().
  public final boolean computeParentCancelled() {
    ParentHandle handle = ʵ();
    JobBackedCoroutine coroutine = handle instanceof ParentHandleNode ? (ParentHandleNode) handle : null;
    // A handle that is not a ParentHandleNode, including a null handle, ends the walk with false.
    if (coroutine == null) {
      return false;
    }

    JobSupport parent = coroutine.getJob();
    if (parent == null) {
      return false;
    }

    while (true) {
      if (parent.ᵥ()) {
        return true;
      }

      ParentHandle nextHandle = parent.ʵ();
      JobBackedCoroutine nextParentCoroutine =
              nextHandle instanceof ParentHandleNode ? (ParentHandleNode) nextHandle : null;
      if (nextParentCoroutine == null) {
        return false;
      }
      parent = nextParentCoroutine.getJob();
      if (parent == null) {
        return false;
      }
    }
  }

  @Override
  public boolean complete() {
    return ᕁ(Unit.INSTANCE);
  }

  @Override
  public boolean ʻ(@NotNull Throwable cause) {
    return ᕁ(new CompletedExceptionally(cause, false, 2, null));
  }

  @Override
  public boolean ᵥ() {
    return parentCancelled;
  }

  @Override
  public boolean ﹸ() {
    return true;
  }
}
