package com.dalveren.react_lib.core;

import com.bumptech.glide.load.DataSource;

/**
 * Returns one shared {@link ViewReadyListenerHolder} for a first resource that did not come from
 * the memory cache, and the default target otherwise.
 *
 * @param <R> The type of resource that will be delivered to the target.
 */
public class ResourceGeneratorFactory<R> implements ResourceTranscoder<R> {
    /**
     * Null until the first qualifying build, then reused and never reset.
     */
    public ViewReadyListenerHolder<R> generator;
    public final ViewReadyListenerHolder.ViewCallback factory;

    public ResourceGeneratorFactory(ViewReadyListenerHolder.ViewCallback factory) {
        this.factory = factory;
    }

    @Override
    public ResourceTarget<R> build(DataSource dataSource, boolean isFirstResource) {
        // Both conditions must hold; a first resource served from the memory cache still gets the
        // default target.
        if ((dataSource != DataSource.MEMORY_CACHE) && isFirstResource) {
            if (generator == null) {
                generator = new ViewReadyListenerHolder<>(factory);
            }
            return generator;
        }

        return DefaultResourceTarget.get();
    }
}
