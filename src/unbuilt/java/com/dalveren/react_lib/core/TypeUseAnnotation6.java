/*
 * Declares a memberless annotation kept at runtime, usable on type uses and type parameters, and
 * grouped through TypeUseGroup with three related annotations.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeUseGroup({
  TypeUseMarker3.class,
  TypeUseQualifier5.class,
  TypeMarkerAnnotation.class,
})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseAnnotation6 {}
