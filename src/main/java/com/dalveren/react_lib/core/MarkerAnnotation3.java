/*
 * Declares a Checker Framework type qualifier with no supertypes, annotated TopQualifier, kept
 * only in source, for type uses and type parameters.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@TopQualifier
@ApiMarker2
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MarkerAnnotation3 {}
