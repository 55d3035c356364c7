/*
 * Meta-annotation, kept at runtime, that may only be placed on other annotation types, both for
 * Java and for Kotlin; its value holds a Kotlin retention that defaults to runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ClassAnnotation {
    AnnotationRetention value() default AnnotationRetention.RUNTIME;
}
