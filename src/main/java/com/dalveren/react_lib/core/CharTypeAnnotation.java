/*
 * Declares a Checker Framework type qualifier: it is the default and upper bound for char and
 * Character, and a subtype of TypeUseAnnotation4. It is kept at runtime and applies to type uses
 * and type parameters.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

@org.checkerframework.framework.qual.DefaultFor(typeKinds = {TypeKind.CHAR}, types = {Character.class})
@org.checkerframework.framework.qual.SubtypeOf(TypeUseAnnotation4.class)
@org.checkerframework.framework.qual.UpperBoundFor(typeKinds = {TypeKind.CHAR}, types = {Character.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharTypeAnnotation {
}
