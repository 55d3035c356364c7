/*
 * Declares a runtime-retained type-use qualifier below UnitQualifier in a Checker Framework
 * hierarchy. It carries a units Prefix that defaults to Prefix.one, the unscaled unit, when none
 * is given.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@SubtypeOf(UnitQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefixMarker {
    /**
     * The prefix used.
     *
     * @return the prefix used.
     */
    Prefix value() default Prefix.one;
}
