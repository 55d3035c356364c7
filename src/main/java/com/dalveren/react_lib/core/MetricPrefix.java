package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Type qualifier carrying a metric magnitude prefix, e.g. for units such as
 * {@code Tm}, {@code cL} or {@code μg}.
 */
@org.checkerframework.framework.qual.SubtypeOf(org.checkerframework.checker.units.qual.UnknownUnits.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MetricPrefix {

  /** A {@linkplain Prefix magnitude prefix}. */
  Prefix value() default Prefix.one;
}
