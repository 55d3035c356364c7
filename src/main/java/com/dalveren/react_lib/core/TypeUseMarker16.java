/*
 * Declares a Checker Framework type qualifier for type uses and type parameters, retained at
 * runtime. Its empty SubtypeOf list makes it a top qualifier, and it is the default for Void at
 * upper and lower bounds.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@org.checkerframework.framework.qual.DefaultFor(types = Void.class, value = {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND})
@org.checkerframework.framework.qual.SubtypeOf({})
@ApiMarker2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeUseMarker16 {
}
