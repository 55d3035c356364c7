/*
 * Meta-annotation that can only be placed on annotation types. It is kept in class files but not
 * at runtime, and both the Java and Kotlin retention and target settings say the same.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@KeepMetaAnnotation
@kotlin.SinceKotlin(
   version = "1.1"
)
public @interface ExperimentalApi3 {
}
