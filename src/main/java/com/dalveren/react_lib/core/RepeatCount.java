/*
 * Runtime-retained annotation with a required int count. Its empty Java target list permits no
 * Java declaration, while Kotlin may place it on types from language version 1.7.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(
    allowedTargets = AnnotationTarget.TYPE
)
@Documented
@KeepMetaAnnotation
@kotlin.SinceKotlin(version = "1.7")
public @interface RepeatCount {
   int count();
}
