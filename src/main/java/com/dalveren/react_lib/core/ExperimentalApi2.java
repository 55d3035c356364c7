/*
 * Opt-in marker for classes: Kotlin callers must opt in before using an annotated class, and
 * source retention drops the annotation from compiled output.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.RequiresOptIn
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@kotlin.SinceKotlin(version = "1.5")
public @interface ExperimentalApi2 {
}
