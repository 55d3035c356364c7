/*
 * Dagger-style factory that builds EventPayload2 from five providers. The static create wraps the
 * providers, and get resolves four of them each time it is called.
 */
package com.dalveren.react_lib.core;

import javax.inject.Provider;

public final class ProviderFactory4 implements DaggerFactory<EventPayload2> {

  public final Provider<Clock2> contextProvider;
  public final Provider<Clock2> storeProvider;
  public final Provider<CacheConfig> apiProvider;
  public final Provider<SchemaVersions> repoProvider;
  public final Provider<String> tokenProvider;

  public ProviderFactory4(Provider<Clock2> contextProvider, Provider<Clock2> storeProvider, Provider<CacheConfig> apiProvider, Provider<SchemaVersions> repoProvider, Provider<String> tokenProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.repoProvider = repoProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public EventPayload2 get() {
    // The four dependencies are resolved anew on every call, but the token Provider itself is
    // passed on, so reading the token is left to EventPayload2.
    return newInstance(contextProvider.get(), storeProvider.get(), apiProvider.get(), repoProvider.get(),tokenProvider);
  }

  public static ProviderFactory4 create(Provider<Clock2> contextProvider, Provider<Clock2> storeProvider, Provider<CacheConfig> apiProvider, Provider<SchemaVersions> repoProvider, Provider<String> tokenProvider) {
    return new ProviderFactory4(contextProvider, storeProvider, apiProvider, repoProvider,tokenProvider);
  }

  /**
   * The third and fourth arguments are typed Object and cast to CacheConfig and SchemaVersions, so
   * passing any other type throws ClassCastException here.
   */
  public static EventPayload2 newInstance(Clock2 dependencies, Clock2 appClock, Object userClock, Object config, Provider<String> repo) {
    return new EventPayload2(dependencies, appClock, (CacheConfig) userClock, (SchemaVersions) config, repo);
  }
}
