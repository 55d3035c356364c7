/*
 * Wraps a TrackedMember annotation in the parent chain of AnnotationBase. toAnnotation hands back
 * the wrapped annotation, and wrapAnnotation makes a new wrapper under another parent.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public final class JavaAnnotationWrapper extends AnnotationBase implements TrackedMember {

  public final TrackedMember annotation;

  public JavaAnnotationWrapper(final Nestable parent, final TrackedMember annotation) {
    super(parent);
    this.annotation = annotation;
  }

  @Override
  public Class<TrackedMember> annotationType() {
    return TrackedMember.class;
  }

  @Override
  public Annotation toAnnotation() {
    return annotation;
  }

  @Override
  public AnnotationBase wrapAnnotation(final Nestable parent, final Annotation annotation) {
    // The cast throws ClassCastException for any annotation that is not a TrackedMember.
    return new JavaAnnotationWrapper(parent, (TrackedMember) annotation);
  }

}
