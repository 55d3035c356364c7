/*
 * Type-use qualifier in the Checker Framework that sits below UnknownPrefix in its hierarchy and
 * carries a units Prefix; it is kept at runtime and may mark type uses and type parameters.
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
@SubtypeOf(UnknownPrefix.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface PrefixQualifier {
    // Without an explicit value the qualifier means Prefix.one.
    Prefix value() default Prefix.one;
}
