/*
 * Documented type-use annotation, visible at runtime, allowed on any type use or type parameter;
 * the empty SubtypeOf list puts it at the top of its Checker Framework qualifier hierarchy.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf({})
@ApiMarker2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseNullable {
}
