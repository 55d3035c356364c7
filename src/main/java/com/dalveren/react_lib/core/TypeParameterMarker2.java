/*
 * Marker annotation allowed only on Kotlin type parameters; the empty Java target list blocks Java
 * use, and class retention drops it at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({})
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE_PARAMETER}
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface TypeParameterMarker2 {
}
