package com.dalveren.react_lib.core;

import javax.inject.Provider;

/**
 * A delegating {@link Provider} implementation that throws an {@link IllegalStateException} if
 * used before it is initialized or if initialized more than once.
 */
public final class ProviderDelegate<T> implements dagger.internal.Factory<T> {
  public Provider<T> delegate;

  /**
   * Sets {@code delegate} as the provider for {@code delegateProvider}.
   */
  public static <T> void setDelegate(Provider<T> delegateProvider, Provider<T> delegate) {
    NullChecks.checkNotNull(delegate);
    // An unchecked cast; any other Provider type throws ClassCastException here.
    ProviderDelegate<T> asProviderDelegate = (ProviderDelegate<T>) delegateProvider;
    // Set once only. A second call throws, even when it passes the same delegate.
    if (asProviderDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    asProviderDelegate.delegate = delegate;
  }

  @Override
  public T get() {
    // Calling get before a delegate is set throws rather than returning null.
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  @Deprecated
  public void assignDelegate(Provider<T> delegate) {
    setDelegate(this, delegate);
  }

  public Provider<T> getDelegate() {
    return NullChecks.checkNotNull(delegate);
  }
}
