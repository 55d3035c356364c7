/*
 * Wraps a coroutine context and carries a throwable alongside it, forwarding fold, get, minusKey
 * and plus unchanged to the wrapped context. Because plus and minusKey return the delegate's own
 * results, the wrapper and its exception are absent from any context derived through them.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ExceptionCoroutineContext implements CoroutineContext {
  @kotlin.jvm.JvmField
  @NotNull
  public final Throwable exception;
  public final CoroutineContext delegate;

  @Override
  public <R> R fold(R initial, @NotNull Function2<? super R, ? super Element, ? extends R> function2) {
    return delegate.fold(initial, function2);
  }

  @Override
  @Nullable2
  public <E extends Element> E get(@NotNull CoroutineContext.Key<E> key) {
    return delegate.get(key);
  }

  @Override
  @NotNull
  public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
    return delegate.minusKey(key);
  }

  @Override
  @NotNull
  public CoroutineContext plus(@NotNull CoroutineContext context) {
    return delegate.plus(context);
  }

  public ExceptionCoroutineContext(@NotNull Throwable exception, @NotNull CoroutineContext delegate) {
    this.exception = exception;
    this.delegate = delegate;
  }
}
