package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Wraps a {@link RuntimeAnnotation} together with its {@link Nestable}.
 */
public final class AnnotationAdapter extends AnnotationBase implements RuntimeAnnotation {

  /**
   * The wrapped annotation, returned as-is by toAnnotation().
   */
  public final RuntimeAnnotation delegate4;

  public AnnotationAdapter(Nestable adapter, RuntimeAnnotation delegate4) {
    super(adapter);
    this.delegate4 = delegate4;
  }

  @Override
  public Class<RuntimeAnnotation> annotationType() {
    return RuntimeAnnotation.class;
  }

  @Override
  public Annotation toAnnotation() {
    return delegate4;
  }

  @Override
  public AnnotationBase wrapAnnotation(Nestable adapter, Annotation delegate4) {
    // The cast throws ClassCastException if the annotation is not a RuntimeAnnotation.
    return new AnnotationAdapter(adapter, (RuntimeAnnotation) delegate4);
  }

}
