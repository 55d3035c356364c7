/*
 * Declares a Checker Framework type qualifier. It is a subtype of TypeLabel3 and allowed only on
 * explicit lower and upper bounds. It is also marked with MarkerAnnotation4, kept at runtime, and
 * usable on type uses and type parameters.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@org.checkerframework.framework.qual.SubtypeOf(TypeLabel3.class)
@org.checkerframework.framework.qual.TargetLocations(
  value = {
    TypeUseLocation.EXPLICIT_LOWER_BOUND,
    TypeUseLocation.EXPLICIT_UPPER_BOUND
  }
)
@MarkerAnnotation4
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBoundAnnotation {}
