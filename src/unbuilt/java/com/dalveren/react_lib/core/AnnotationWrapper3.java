/*
 * Adapts a NamespacedName annotation to the AnnotationBase hierarchy. The wrapper reports
 * NamespacedName as its type and forwards name and namespace to the wrapped instance.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Wraps a {@link NamespacedName} annotation and delegates its members to it.
 */
public final class AnnotationWrapper3 extends AnnotationBase implements NamespacedName {

    public final NamespacedName annotation;

    public AnnotationWrapper3(Nestable nestable, NamespacedName annotation) {
        super(nestable);
        this.annotation = annotation;
    }

    @Override
    public Class<NamespacedName> annotationType() {
        return NamespacedName.class;
    }

    @Override
    public String name(){
        return annotation.name();
    }

    @Override
    public String namespace(){
        return annotation.namespace();
    }

    @Override
    public AnnotationBase wrapAnnotation(Nestable viewField, Annotation annotation) {
        // Builds a new wrapper and leaves this one unchanged; the cast throws ClassCastException
        // for any other annotation type.
        return new AnnotationWrapper3(viewField, (NamespacedName) annotation);
    }

    @Override
    public Annotation toAnnotation() {
        // Returns the wrapped annotation itself, not this wrapper.
        return annotation;
    }
}
