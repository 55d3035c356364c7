/*
 * Source-only marker annotation for whole Kotlin files; the empty Java target list means Java code
 * cannot place it anywhere, and neither language keeps it past the source.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@KeepMetaAnnotation
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FILE}
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface FileLevelMarker {
}
