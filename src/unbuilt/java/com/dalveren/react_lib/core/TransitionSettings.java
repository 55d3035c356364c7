/*
 * Generic builder base that holds one transition provider, which starts as the empty one. Each
 * setter replaces the provider and returns this instance typed as the concrete subclass, so calls
 * can be chained. clone makes a shallow copy, so a copy shares the provider object until either
 * copy sets a new one.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public abstract class TransitionSettings<CHILD extends TransitionSettings<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    public TransitionProvider<? super TranscodeType> transformation = EmptyTransitions.getFactory();

    public final TransitionProvider<? super TranscodeType> getTransformation() {
        return transformation;
    }

    /**
     * Unchecked cast; it holds only when each subclass passes itself as CHILD.
     */
    public final CHILD self() {
        return (CHILD) this;
    }

    @NonNull
    public final CHILD transform(@NonNull TransitionProvider<? super TranscodeType> transformation) {
        // Null is rejected by NullGuard before the provider is stored.
        this.transformation = NullGuard.checkNotNull(transformation);
        return self();
    }

    @Override
    public final CHILD clone() {
        try {
           return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Should never happen b/c the target class is Cloneable.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public final CHILD overrideSize(int size) {
        return transform(new AnimationResFactory<TranscodeType>(size));
    }

    @NonNull
    public final CHILD setAnimation(@NonNull final ViewReadyListenerHolder.ViewCallback ViewCallback) {
        return transform(new ResourceGeneratorFactory<TranscodeType>(ViewCallback));
    }

    @NonNull
    public final CHILD dontTransform() {
        return transform(EmptyTransitions.getFactory());
    }
}
