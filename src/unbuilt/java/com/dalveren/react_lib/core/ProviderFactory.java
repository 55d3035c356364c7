package com.dalveren.react_lib.core;

import javax.inject.Provider;

public final class ProviderFactory<T> implements Provider<ValueProvider4<T>> {
  public final Provider<T> delegate;

  public ProviderFactory(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ValueProvider4<T> get() {
    // Each get() returns whatever LazyProviders.lazy builds around the same delegate.
    return LazyProviders.lazy(delegate);
  }

  public static <T> Provider<ValueProvider4<T>> create(Provider<T> delegate) {
    // create() checks the delegate with ProviderChecks.checkNotNull, but the public constructor
    // takes it unchecked.
    return new ProviderFactory<T>(ProviderChecks.checkNotNull(delegate));
  }
}
