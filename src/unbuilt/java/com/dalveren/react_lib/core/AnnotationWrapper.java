/*
 * Adapts a ReactProp2 annotation into the AnnotationBase hierarchy, forwarding each attribute to
 * the wrapped instance and handing it back unchanged from toAnnotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper extends AnnotationBase implements ReactProp2 {
    public final ReactProp2 wrapped;

    public AnnotationWrapper(Nestable stack, ReactProp2 p) {
        super(stack);
        this.wrapped = p;
    }

    @Override
    public AnnotationBase wrapAnnotation(Nestable stack, Annotation p) {
        // The cast assumes the annotation is a ReactProp2; any other annotation type throws
        // ClassCastException here.
        return new AnnotationWrapper(stack, (ReactProp2)p);
    }

    @Override
    public Class<ReactProp2> annotationType() {
        // Reports ReactProp2 itself rather than the runtime class of the wrapped instance.
        return ReactProp2.class;
    }

    @Override
    public String name() {
        return wrapped.name();
    }

    @Override
    public String namespace() {
        return wrapped.namespace();
    }

    @Override
    public boolean required() {
        return wrapped.required();
    }

    @Override
    public Class type() {
        return wrapped.type();
    }

    @Override
    public Annotation toAnnotation() {
        return wrapped;
    }
}
