/*
 * Marker annotation for methods and Kotlin functions, with no members. It is kept in compiled
 * class files but cannot be seen through reflection at run time.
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
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface FunctionMarker {
}
