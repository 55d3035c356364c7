/*
 * Observes a source live-data under the given lifecycle owner and delivers each value to the
 * downstream observer after passing it through the mapper.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class MappedLiveData<T, U> extends LiveConsumable<U> {

  public final ObservableLiveData<T> source;
  public final ThrowingFunction2<? super T, ? extends U> mapper;

  public MappedLiveData(
      @NonNull ObservableLiveData<T> source,
      @NonNull ThrowingFunction2<? super T, ? extends U> mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public void observeInternal(
      @NonNull LifecycleOwner lifecycleOwner, @NonNull final Observer2<? super U> observer) {
    source.observe(
        lifecycleOwner,
        new ForwardingObserver<T, U>(observer) {
          @Override
          public void onChanged(@Nullable T value) {
            if (isTerminated()) {
              return;
            }
            // A null value skips the mapper and is forwarded as null.
            if (value == null) {
              observer.onChanged(null);
              return;
            }
            U mappedValue;
            // Any Exception from the mapper or from checkNotNull goes to onError, and nothing is
            // delivered for that value.
            try {
              mappedValue = MainThreadUtils.checkNotNull(mapper.apply(value));
            } catch (Exception e) {
              onError(e);
              return;
            }
            observer.onChanged(mappedValue);
          }
        });
  }
}
