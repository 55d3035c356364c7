package com.dalveren.react_lib.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import javax.inject.Provider;

/**
 * Calls all four providers on every get() and builds a scheduler from their values.
 */
public final class SchedulerFactory2 implements DaggerFactory<StateChangeListener2> {
    public final Provider<Context> contextProvider;

    /**
     * Order matters: clockProvider supplies the LocalStore passed as wallClock, and
     * producerProvider supplies the Clock2 passed as elapsedClock.
     */
    public final Provider<LocalStore> clockProvider;

    public final Provider<SchedulerConfig> configProvider;

    public final Provider<Clock2> producerProvider;

    public SchedulerFactory2(Provider<Context> contextProvider, Provider<LocalStore> clockProvider,
            Provider<SchedulerConfig> configProvider, Provider<Clock2> producerProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.producerProvider = producerProvider;
    }

    @Override
    public StateChangeListener2 get() {
        return provideScheduler(contextProvider.get(), clockProvider.get(), configProvider.get(), producerProvider.get());
    }

    public static SchedulerFactory2 create(Provider<Context> contextProvider, Provider<LocalStore> clockProvider,
            Provider<SchedulerConfig> configProvider, Provider<Clock2> producerProvider) {
        return new SchedulerFactory2(contextProvider, clockProvider, configProvider, producerProvider);
    }

    public static StateChangeListener2 provideScheduler(Context context, LocalStore wallClock,
            SchedulerConfig config, Clock2 elapsedClock) {
        // A null from createScheduler is rejected here with this message instead of being
        // returned.
        return Preconditions2.checkNotNull(
                SchedulerFactory.createScheduler(context, wallClock, config, elapsedClock), "Cannot return null from a non-@Nullable @Provides method");
    }
}
