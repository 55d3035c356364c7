package com.dalveren.react_lib.core;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory<T> implements Provider<ValueProvider4<T>> {
  public final Provider<T> delegate;

  public ProviderFactory(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ValueProvider4<T> get() {
    // Each get() returns a new caching wrapper around the same delegate.
    return DoubleCheck.lazy(delegate)::get;
  }

  public static <T> Provider<ValueProvider4<T>> create(Provider<T> delegate) {
    // create() checks the delegate with Preconditions.checkNotNull, but the public constructor
    // takes it unchecked.
    return new ProviderFactory<T>(Preconditions.checkNotNull(delegate));
  }
}
