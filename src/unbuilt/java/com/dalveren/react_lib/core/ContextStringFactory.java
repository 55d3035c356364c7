/*
 * Dagger-style factory that returns the package name of the Context from the injected provider,
 * looking it up again on every get() call.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import javax.inject.Provider;

public final class ContextStringFactory implements DaggerFactory<String> {
  public final Provider<Context> contextProvider;

  public ContextStringFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStringFactory create(Provider<Context> contextProvider) {
    return new ContextStringFactory(contextProvider);
  }

  public static String provideString(Context context) {
    // The result of getPackageName is passed to Preconditions2.checkNotNull together with its
    // message.
    return Preconditions2.checkNotNull(EventStoreConfig.getPackageName(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideString(contextProvider.get());
  }
}
