/*
 * Base for annotation wrappers that sit in a chain of parents. getParent returns the parent given
 * to the constructor, and toString shows the annotation returned by toAnnotation. Subclasses build
 * re-parented copies through wrapAnnotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public abstract class AnnotationBase implements Annotation, Nestable, StringDescribable {

    public final Nestable delegate;

    public AnnotationBase(Nestable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return toAnnotation().toString();
    }

    @Override
    public final StringDescribable getContent() {
        return this;
    }

    public abstract Annotation toAnnotation();

    public abstract AnnotationBase wrapAnnotation(Nestable parent, Annotation annotation);

    @Override
    public final Nestable getParent() {
        return delegate;
    }

}
