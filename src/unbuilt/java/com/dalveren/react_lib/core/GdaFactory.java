/*
 * Builds TransportRuntime objects from five providers. create and the constructor only store the
 * providers. Each get call asks every provider for one value and passes the values, in field
 * order, to newInstance, which calls the TransportRuntime constructor.
 */
package com.dalveren.react_lib.core;

import javax.inject.Provider;

/**
 * Factory that builds a {@link TransportRuntime} from its providers.
 */
public final class GdaFactory implements DaggerFactory<TransportRuntime> {
    public final Provider<Clock2> clockProvider;
    /**
     * Its value becomes the constructor's second argument, so swapping it with clockProvider swaps
     * which clock goes where.
     */
    public final Provider<Clock2> secondClockProvider;
    public final Provider<EventScheduler> schedulerProvider;
    public final Provider<EventUploader> uploaderProvider;
    public final Provider<RuntimeInitializer> initializerProvider;

    public GdaFactory(Provider<Clock2> provider, Provider<Clock2> provider2, Provider<EventScheduler> provider3, Provider<EventUploader> provider4, Provider<RuntimeInitializer> provider5) {
        this.clockProvider = provider;
        this.secondClockProvider = provider2;
        this.schedulerProvider = provider3;
        this.uploaderProvider = provider4;
        this.initializerProvider = provider5;
    }

    public static GdaFactory create(Provider<Clock2> provider, Provider<Clock2> provider2, Provider<EventScheduler> provider3, Provider<EventUploader> provider4, Provider<RuntimeInitializer> provider5) {
        return new GdaFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes plain values, so it can be used without providers.
     */
    public static TransportRuntime newInstance(Clock2 clock2, Clock2 clock22, EventScheduler scheduler, EventUploader eventUploader, RuntimeInitializer initializer) {
        return new TransportRuntime(clock2, clock22, scheduler, eventUploader, initializer);
    }

    @Override
    public TransportRuntime get() {
        // Each call asks the providers again and builds a new TransportRuntime, so no instance is
        // shared between calls.
        return newInstance(this.clockProvider.get(), this.secondClockProvider.get(), this.schedulerProvider.get(), this.uploaderProvider.get(), this.initializerProvider.get());
    }
}
