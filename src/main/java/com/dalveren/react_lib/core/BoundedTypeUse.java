/*
 * Declares a Checker Framework type qualifier, kept at runtime, that sits below StringArrayTag and
 * TypeValueAnnotation in its hierarchy.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * The DefaultFor locations apply this qualifier by default to lower and upper bounds written
 * explicitly in source.
 */
@SubtypeOf({StringArrayTag.class, TypeValueAnnotation.class})
@DefaultFor({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedTypeUse {
}
