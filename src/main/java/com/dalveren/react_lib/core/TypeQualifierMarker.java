/*
 * Declares a Checker Framework type qualifier with no supertype qualifiers. It is usable only on
 * explicit lower and upper bounds of type variables and wildcards, and it is visible at runtime
 * and in Javadoc.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@org.checkerframework.framework.qual.SubtypeOf({})
@org.checkerframework.framework.qual.TargetLocations(
value = {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND}
)
@MarkerAnnotation4
@ApiMarker2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {

}
