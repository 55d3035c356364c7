/*
 * Type-use and type-parameter annotation kept at runtime. Its empty SubtypeOf list makes it a top
 * qualifier in its Checker Framework hierarchy, with no supertype.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation4
@MetadataMarker
@org.checkerframework.framework.qual.SubtypeOf({})
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeAnnotation6 {
}
