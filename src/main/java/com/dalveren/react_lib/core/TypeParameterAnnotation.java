/*
 * Marker annotation meant for Kotlin type parameters. The empty Java @Target allows no Java use
 * site, and CLASS retention keeps it in bytecode but out of runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.TYPE_PARAMETER}
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface TypeParameterAnnotation{}
