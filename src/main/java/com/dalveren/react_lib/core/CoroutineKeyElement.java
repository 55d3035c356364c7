/*
 * Singleton Kotlin coroutine context element that is also its own key, so INSTANCE can be added to
 * a context and later used to look itself up. Every context operation is forwarded to the Element
 * default implementations.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineKeyElement implements CoroutineContext.Element, CoroutineContext.Key<CoroutineKeyElement> {
    @NotNull
    public static final CoroutineKeyElement INSTANCE = new CoroutineKeyElement();

    @NotNull
    @Override
    public CoroutineContext.Key<?> getKey() {
        // Returning itself lets a lookup of INSTANCE in a context find this element.
        return this;
    }

    @Override
    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    @Nullable2
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        // Yields this element only when key is this element, and null for any other key.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
