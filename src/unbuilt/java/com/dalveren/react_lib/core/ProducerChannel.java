/*
 * Broadcast coroutine whose producer block stays dormant until the first subscription. The block
 * becomes an unintercepted continuation at construction, openSubscription starts the coroutine,
 * and onStart launches that continuation cancellably.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.BroadcastCoroutine;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;

public final class ProducerChannel<E> extends BroadcastCoroutine<E> {

  @NotNull
  public final Continuation3<Unit> continuation;

  public ProducerChannel(@NotNull CoroutineContext parentCoroutineContext,
      @NotNull BroadcastChannel<E> channel,
      @NotNull Function2<? super ProducerScope<? super E>, ? super Continuation3<? super Unit>, ? extends Object> block) {
    // Passing false as the active flag keeps the coroutine from running until start() is called.
    super(parentCoroutineContext, channel, false);
    this.continuation = IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, this, this);
  }

  // Opening a subscription starts the lazily created coroutine.
  @Override
  @NotNull
  public ReceiveChannel<E> openSubscription() {
    // Subscribing before start() means values the block sends right away already have this
    // receiver.
    ReceiveChannel<E> channel = this.get_channel().openSubscription();
    this.start();
    return channel;
  }

  @Override
  public void onStart() {
    CoroutineStarter.startCancellable(this.continuation, this);
  }
}
