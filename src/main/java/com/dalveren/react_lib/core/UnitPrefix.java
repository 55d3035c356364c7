/*
 * Declares a type-use annotation for the Checker Framework units checker. It sits below
 * UnitCategory in the qualifier hierarchy and carries a Prefix that defaults to one.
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
@SubtypeOf(UnitCategory.class)
public @interface UnitPrefix {
    Prefix value() default Prefix.one;
}
