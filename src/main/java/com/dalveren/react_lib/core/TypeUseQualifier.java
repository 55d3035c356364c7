/*
 * Declares a Checker Framework type qualifier, ranked below RuntimeMarker and kept at runtime,
 * usable on type uses and type parameters.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(RuntimeMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseQualifier {}
