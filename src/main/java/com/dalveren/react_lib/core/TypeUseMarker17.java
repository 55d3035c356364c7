/*
 * Member-less marker for type uses. Both the Java and the Kotlin meta-annotations keep it at
 * source level only.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeUseMarker17 {

}
