/*
 * Annotation that carries an expression string and the imports it needs. Its Java and Kotlin
 * target lists are empty, so it can only appear as an element type inside other annotations. It is
 * kept in class files but not visible at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Target(allowedTargets = {})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface ExpressionDef {
    String expression();
    String[] imports();
}
