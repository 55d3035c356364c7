/*
 * Marker annotation with no members, allowed only on fields and kept only in source, so it is
 * dropped before class files are written; the Java and Kotlin retention and target settings match.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@KeepMetaAnnotation
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FIELD}
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldMarker {
}
