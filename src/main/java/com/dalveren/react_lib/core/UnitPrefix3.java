/*
 * Checker Framework type qualifier, a subtype of TypeMarker12, that attaches a metric unit prefix
 * to a type use and is kept at runtime.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Type qualifier carrying a metric unit prefix, {@link Prefix#one} by default.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeMarker12.class)
public @interface UnitPrefix3 {
  // When omitted, the prefix is Prefix.one, meaning no scaling of the unit.
  Prefix value() default Prefix.one;
}
