/*
 * Type-use qualifier, kept at runtime, that tags a type with a unit prefix for the Checker
 * Framework; it sits below TypeUseAnnotation5 and defaults to Prefix.one.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@org.checkerframework.framework.qual.SubtypeOf(TypeUseAnnotation5.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface UnitPrefix4 {

  Prefix value() default Prefix.one;
}
