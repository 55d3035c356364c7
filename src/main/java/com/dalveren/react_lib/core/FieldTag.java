/*
 * Marker annotation for fields, with source retention for both Java and Kotlin, so it is dropped
 * at compile time and cannot be read by reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
@Documented
@KeepMetaAnnotation
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface FieldTag {}
