/*
 * Source-only annotation carrying a file name: the empty Java target list allows no Java element,
 * while the Kotlin target allows only file-level use.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Documented
@Target({})
@Retention(RetentionPolicy.SOURCE)
@KeepMetaAnnotation
@kotlin.SinceKotlin(version = "1.2")
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FILE)
public @interface JvmFileName {
    // Required on every use, as it has no default.
    String name();
}
