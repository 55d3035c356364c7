package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Same shape as NamedTypeQualifier, but bound to TypeQualifierMarker; the string is kept at
 * runtime.
 */
@org.checkerframework.framework.qual.SubtypeOf(TypeQualifierMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LabelTypeQualifier {

    String value();
}
