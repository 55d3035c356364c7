package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is a meta-annotation: it may only be placed on annotation types and can be read through
 * reflection at runtime.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TargetKind {
  /**
   * Returns the kinds of program elements to which the annotated annotation declaration is
   * applicable.
   *
   * @see Target
   */
  ElementType[] value() default {};
}
