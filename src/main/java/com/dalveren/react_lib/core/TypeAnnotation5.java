/*
 * Checker Framework type qualifier, kept at runtime, that applies to type uses and type parameters
 * and is declared a subtype of AnnotatedClass.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(AnnotatedClass.class)
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeAnnotation5 {
}
