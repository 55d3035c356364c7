/*
 * Qualifier for type uses and type parameters that, through the Checker Framework's SubtypeOf,
 * sits below TypeQualifier in its hierarchy; kept at runtime.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeQualifier.class)
public @interface TypeUseAnnotation14 {
}
