package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

/**
 * Applies only to annotation types and is retained at run time. Both elements default to empty
 * arrays.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface StringLiteralSpec {
  /** The kinds of literals to allow. */
  LiteralKind[] value() default {};

  /** The regular expressions the string value must match. */
  String[] stringPatterns() default {};
}
