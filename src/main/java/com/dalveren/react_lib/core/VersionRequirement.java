/*
 * Repeatable, source-only annotation stating the Kotlin version required by a class, method or
 * constructor, with a deprecation level, version kind, message and error code. Repeated uses are
 * gathered into Container. Both carry matching Java and Kotlin target and retention
 * meta-annotations, and neither is kept in class files.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.DeprecationLevel;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.internal.RequireKotlinVersionKind;

@ClassMarker
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Repeatable(VersionRequirement.Container.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.SinceKotlin(version = "1.2")
public @interface VersionRequirement {
    // The defaults are ERROR, language version, an empty message and error code -1, so only
    // version must be given.
    DeprecationLevel level() default DeprecationLevel.ERROR;

    RequireKotlinVersionKind versionKind() default RequireKotlinVersionKind.LANGUAGE_VERSION;

    String version();

    String message() default "";

    int errorCode() default -1;

    @ReactAnnotation
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.TYPEALIAS})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        VersionRequirement[] value();
    }
}
