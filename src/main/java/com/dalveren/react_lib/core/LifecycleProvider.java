/*
 * Exposes a stream of lifecycle events of type E and builds RxLifecycle transformers that tie an
 * Rx stream to one event or to the lifecycle as a whole.
 */
package com.dalveren.react_lib.core;

import com.trello.rxlifecycle4.LifecycleTransformer;
import io.reactivex.rxjava3.core.Observable;
import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface LifecycleProvider<E> {
  @CheckReturnValue
  @Nonnull
  Observable<E> lifecycle();

  @CheckReturnValue
  @Nonnull
  <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull E event);

  @CheckReturnValue
  @Nonnull
  <T> LifecycleTransformer<T> bindToLifecycle();
}
