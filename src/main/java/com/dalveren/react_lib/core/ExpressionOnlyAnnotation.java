/*
 * Source-only marker: the empty Java target list forbids its use on any Java element, while Kotlin
 * may place it only on expressions from Kotlin 1.8.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.SinceKotlin(
   version = "1.8"
)
@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.EXPRESSION}
)
@kotlin.annotation.Retention(
   AnnotationRetention.SOURCE
)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface ExpressionOnlyAnnotation {
}
