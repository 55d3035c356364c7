/*
 * Type-use annotation that marks a value as the milli multiple of the MetricPrefix quantity in the
 * Checker Framework units style; runtime retention keeps it readable through reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@UnitMultiple(prefix = Prefix.milli, quantity = MetricPrefix.class)
@UnitRepresentation(JnaTypeMarker.class)
@Documented @Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MilliUnit {}
