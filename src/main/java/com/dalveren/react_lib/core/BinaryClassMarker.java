/*
 * Marks classes for both Java and Kotlin with binary retention: the annotation is kept in class
 * files but is not visible to reflection at run time.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.SinceKotlin(version = "1.6")
public @interface BinaryClassMarker {

	/**
	 * JvmName keeps the accessor named b; the string array defaults to empty.
	 */
	@kotlin.jvm.JvmName(name = "b")
	String[] b() default {};
}
