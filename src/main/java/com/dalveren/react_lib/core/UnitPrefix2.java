/*
 * Checker Framework qualifier for type uses and type parameters, ranked as a subtype of UnitKind,
 * that carries a unit Prefix.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(UnitKind.class)
public @interface UnitPrefix2 {
  // Defaults to Prefix.one, meaning no scaling.
  Prefix value() default Prefix.one;
}
