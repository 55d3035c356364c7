/*
 * Dependency-injection factory that builds an EventUploader from nine javax.inject Providers. The
 * constructor or create stores the providers. Each get call asks every provider for a value and
 * passes the values in declared order to newInstance, which calls the EventUploader constructor
 * directly. Nothing is cached here, so whether repeated get calls share dependencies depends only
 * on the providers.
 */
package com.dalveren.react_lib.core;

import javax.inject.Provider;

public final class EventUploaderFactory implements ProviderFactory<com.dalveren.react_lib.core.EventUploader> {
  public final Provider<android.content.Context> contextProvider;
  public final Provider<com.dalveren.react_lib.core.StringLookup> stringLookupProvider;
  public final Provider<com.dalveren.react_lib.core.LocalStore> localStoreProvider;
  public final Provider<com.dalveren.react_lib.core.StateChangeListener2> stateChangeListenerProvider;
  public final Provider<java.util.concurrent.Executor> executorProvider;
  public final Provider<com.dalveren.react_lib.core.EventEncoder> eventEncoderProvider;
  /**
   * Two providers of the same Clock2 type that differ only by position. Swapping them at a call
   * site still compiles, but it changes which clock the uploader receives as its seventh and
   * eighth arguments.
   */
  public final Provider<com.dalveren.react_lib.core.Clock2> firstClockProvider;
  public final Provider<com.dalveren.react_lib.core.Clock2> secondClockProvider;
  public final Provider<com.dalveren.react_lib.core.EventDecoder> eventDecoderProvider;

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public EventUploaderFactory(
      Provider<android.content.Context> contextProvider,
      Provider<com.dalveren.react_lib.core.StringLookup> stringLookupProvider,
      Provider<com.dalveren.react_lib.core.LocalStore> localStoreProvider,
      Provider<com.dalveren.react_lib.core.StateChangeListener2> stateChangeListenerProvider,
      Provider<java.util.concurrent.Executor> executorProvider,
      Provider<com.dalveren.react_lib.core.EventEncoder> eventEncoderProvider,
      Provider<com.dalveren.react_lib.core.Clock2> firstClockProvider,
      Provider<com.dalveren.react_lib.core.Clock2> secondClockProvider,
      Provider<com.dalveren.react_lib.core.EventDecoder> eventDecoderProvider) {
    this.contextProvider = contextProvider;
    this.stringLookupProvider = stringLookupProvider;
    this.localStoreProvider = localStoreProvider;
    this.stateChangeListenerProvider = stateChangeListenerProvider;
    this.executorProvider = executorProvider;
    this.eventEncoderProvider = eventEncoderProvider;
    this.firstClockProvider = firstClockProvider;
    this.secondClockProvider = secondClockProvider;
    this.eventDecoderProvider = eventDecoderProvider;
  }

  /**
   * Providers are called from left to right in argument order, so any side effects they have
   * happen in that order; a null from a provider is passed on unchanged.
   */
  @Override
  public com.dalveren.react_lib.core.EventUploader get() {
    return newInstance(contextProvider.get(), stringLookupProvider.get(), localStoreProvider.get(), stateChangeListenerProvider.get(), executorProvider.get(), eventEncoderProvider.get(), firstClockProvider.get(), secondClockProvider.get(), eventDecoderProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks and no caching.
   */
  public static EventUploaderFactory create(
      Provider<android.content.Context> contextProvider,
      Provider<com.dalveren.react_lib.core.StringLookup> stringLookupProvider,
      Provider<com.dalveren.react_lib.core.LocalStore> localStoreProvider,
      Provider<com.dalveren.react_lib.core.StateChangeListener2> stateChangeListenerProvider,
      Provider<java.util.concurrent.Executor> executorProvider,
      Provider<com.dalveren.react_lib.core.EventEncoder> eventEncoderProvider,
      Provider<com.dalveren.react_lib.core.Clock2> firstClockProvider,
      Provider<com.dalveren.react_lib.core.Clock2> secondClockProvider,
      Provider<com.dalveren.react_lib.core.EventDecoder> eventDecoderProvider) {
    return new EventUploaderFactory(contextProvider, stringLookupProvider, localStoreProvider, stateChangeListenerProvider, executorProvider, eventEncoderProvider, firstClockProvider, secondClockProvider, eventDecoderProvider);
  }

  /**
   * Builds an uploader from ready values without any providers; the argument order must match the
   * EventUploader constructor.
   */
  public static com.dalveren.react_lib.core.EventUploader newInstance(
      android.content.Context context,
      com.dalveren.react_lib.core.StringLookup stringLookup,
      com.dalveren.react_lib.core.LocalStore localStore,
      com.dalveren.react_lib.core.StateChangeListener2 stateChangeListener,
      java.util.concurrent.Executor executor,
      com.dalveren.react_lib.core.EventEncoder eventEncoder,
      com.dalveren.react_lib.core.Clock2 firstClock,
      com.dalveren.react_lib.core.Clock2 secondClock,
      com.dalveren.react_lib.core.EventDecoder eventDecoder) {
    return new com.dalveren.react_lib.core.EventUploader(context, stringLookup, localStore, stateChangeListener, executor, eventEncoder, firstClock, secondClock, eventDecoder);
  }
}
