/*
 * Extends ns0 with a coroutine context and a channel. On cancellation it passes a
 * CancellationException, or null, to the channel. It hands uncaught exceptions to le1.ˋ along with
 * its context.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;

public class ActorCoroutine<E>
extends ns0<E>
implements kotlinx.coroutines.channels.a<E> {

  public ActorCoroutine(
      @NotNull CoroutineContext coroutineContext,
      @NotNull kotlinx.coroutines.channels.e<E> channel,
      boolean active) {
    // The third argument is always false, whatever the caller passes; active is forwarded as
    // given.
    super(coroutineContext, channel, false, active);
    // CoroutineContext.get returns null when the key is absent, so ˢ may receive null.
    ˢ(coroutineContext.get(kotlinx.coroutines.s.Ƭ));
  }

  @Override
  public void ﹷ(@Nullable2 Throwable cause) {
    ReceiveChannel mChannel = ⁿ();
    // A cause that is already a CancellationException is passed on unchanged; any other throwable,
    // or null, starts out as null here.
    CancellationException cause2 = cause != null ? cause instanceof CancellationException ? (CancellationException) cause : null : null;
    // A non-cancellation cause is wrapped; a null cause cancels the channel without one.
    if (cause2 == null && cause != null) {
      cause2 = ct2.ˊ(zs1.ˊ(this) + " was cancelled", cause);
    }
    mChannel.ˎ(cause2);
  }

  @Override
  public boolean ˀ(@NotNull Throwable exception) {
    // Passes the context and exception to le1.ˋ, then returns true for every exception.
    le1.ˋ(getContext(), exception);
    return true;
  }

}
