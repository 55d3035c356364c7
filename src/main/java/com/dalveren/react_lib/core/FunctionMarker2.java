/*
 * Declares a member-less marker annotation for methods, kept in class files only, with matching
 * Kotlin target and retention settings and an experimental-API mark.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FUNCTION}
)
@kotlin.annotation.Retention(
        AnnotationRetention.BINARY
)
@Retention(RetentionPolicy.CLASS)
@Target(value = {ElementType.METHOD})
@ExperimentalApi
@kotlin.SinceKotlin(version = "1.4")
public @interface FunctionMarker2 {
}
