package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Marks kilo-scaled PrefixUnit values under MeterUnit; runtime retention keeps it readable by
 * reflection.
 */
@ScaledUnit(
        prefix = Prefix.kilo,
        quantity = PrefixUnit.class
)
@ParentUnit(MeterUnit.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedLengthUnit {
}
