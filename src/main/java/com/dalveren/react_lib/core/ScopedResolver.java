/*
 * Links a value into a Nestable chain. getParent returns the delegate given at construction.
 * getContent asks the resolver for the value's method metadata on every call rather than caching
 * it.
 */
package com.dalveren.react_lib.core;

public class ScopedResolver<M> implements Nestable {

    public final Nestable delegate;

    public final M value;

    public final ReflectionModel<?, ?, ?, M> resolver;

    public ScopedResolver(Nestable delegate, M value,
            ReflectionModel<?, ?, ?, M> resolver) {
        this.delegate = delegate;
        this.value = value;
        this.resolver = resolver;
    }


    @Override
    public StringDescribable getContent() {
        return resolver.getMethodMetadata(value);
    }

    @Override
    public Nestable getParent() {
        return delegate;
    }
}
