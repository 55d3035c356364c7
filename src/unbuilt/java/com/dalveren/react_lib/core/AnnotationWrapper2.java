/*
 * Pairs a MemberBindings annotation with an AnnotationBridge. It answers value() by delegating to
 * the wrapped instance, reports MemberBindings as its type, and hands the wrapped instance back
 * from toAnnotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper2
        extends AnnotationBase
        implements MemberBindings {

    public final MemberBindings delegate3;

    public AnnotationWrapper2(AnnotationBridge bridge, MemberBindings delegate3) {
        super(bridge);
        this.delegate3 = delegate3;
    }

    @Override
    public Class<MemberBindings> annotationType() {
        return MemberBindings.class;
    }

    @Override
    public ReactProp2[] value() {
        return this.delegate3.value();
    }

    @Override
    public Annotation toAnnotation() {
        return delegate3;
    }

    @Override
    public AnnotationBase wrapAnnotation(
            AnnotationBridge parent,
            Annotation child
    ) {
        // The child is cast to MemberBindings, so passing any other annotation type throws
        // ClassCastException.
        return new AnnotationWrapper2(parent, (MemberBindings) child);
    }
}
