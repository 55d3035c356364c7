/*
 * Pairs a RuntimeAnnotation with a Nestable, which goes up to AnnotationBase, and reports itself
 * as an annotation of the RuntimeAnnotation type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Wraps a {@link RuntimeAnnotation} together with its {@link Nestable}.
 */
public final class AnnotationAdapter extends AnnotationBase implements RuntimeAnnotation {

  public final RuntimeAnnotation annotation;

  public AnnotationAdapter(Nestable adapter, RuntimeAnnotation annotation) {
    super(adapter);
    this.annotation = annotation;
  }

  @Override
  public Class<RuntimeAnnotation> annotationType() {
    // Always the interface type, whatever concrete class the wrapped value has.
    return RuntimeAnnotation.class;
  }

  @Override
  public Annotation toAnnotation() {
    return annotation;
  }

  @Override
  public AnnotationBase wrapAnnotation(Nestable adapter, Annotation annotation) {
    // The cast throws ClassCastException when the given annotation does not implement
    // RuntimeAnnotation.
    return new AnnotationAdapter(adapter, (RuntimeAnnotation) annotation);
  }

}
