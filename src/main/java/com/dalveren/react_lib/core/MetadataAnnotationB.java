/*
 * Marker annotation with no members for types, methods, constructors and fields. CLASS retention
 * keeps it in class files but hides it from runtime reflection.
 */
package com.dalveren.react_lib.core;

import com.google.errorprone.annotations.Immutable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@Immutable
public @interface MetadataAnnotationB {}
