package com.dalveren.react_lib.core;

import io.reactivex.rxjava3.core.Observable;

public interface LifecycleProvider<E> {
  @CheckReturnValue
  @NullnessCasts
  Observable<E> lifecycle();

  @CheckReturnValue
  @NullnessCasts
  <T> LifecycleTransformer<T> bindUntilEvent(@NullnessCasts E event);

  @CheckReturnValue
  @NullnessCasts
  <T> LifecycleTransformer<T> bindToLifecycle();
}
