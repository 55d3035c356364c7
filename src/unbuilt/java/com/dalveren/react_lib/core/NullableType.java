package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * A type-use marker whose nullness is unknown. CLASS retention means reflection cannot see it at
 * runtime.
 */
@NullnessWhen(
   when = When.UNKNOWN
)
@AppliesTo({ElementType.TYPE_USE})
@Retention(RetentionPolicy.CLASS)
public @interface NullableType {
}
