/*
 * Marker annotation with no members, kept in class files but not visible at run time, for Java and
 * Kotlin.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@kotlin.SinceKotlin(version = "1.2")
public @interface ExperimentalMarker {
}
