/*
 * Builds OgCreator instances in the Dagger factory style. It keeps one Context provider and two
 * Clock2 providers. Each get() call pulls a fresh value from each and passes them, in that order,
 * to the OgCreator constructor. create and newInstance are static entry points, and newInstance
 * builds directly without providers.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import javax.inject.Provider;

public final class OgCreatorFactory implements DaggerFactory<OgCreator> {
    public final Provider<Context> contextProvider;
    public final Provider<Clock2> firstProvider;
    public final Provider<Clock2> secondProvider;

    public OgCreatorFactory(Provider<Context> contextProvider, Provider<Clock2> firstProvider, Provider<Clock2> secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public OgCreator get() {
        return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
    }

    public static OgCreatorFactory create(Provider<Context> contextProvider, Provider<Clock2> firstProvider, Provider<Clock2> secondProvider) {
        return new OgCreatorFactory(contextProvider, firstProvider, secondProvider);
    }

    public static OgCreator newInstance(Context context, Clock2 first, Clock2 second) {
        return new OgCreator(context, first, second);
    }
}
