/*
 * Meta-annotation that may only be placed on other annotation types. It is kept in class files but
 * not visible to runtime reflection, and through RequiresOptIn it makes Kotlin callers opt in
 * before using what it marks.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@RequiresOptIn
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
@Documented
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.ANNOTATION_CLASS}
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@KeepMetaAnnotation
public @interface ExperimentalApi4 {
}
