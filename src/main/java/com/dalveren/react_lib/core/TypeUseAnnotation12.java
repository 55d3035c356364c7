/*
 * Checker Framework type qualifier for type uses and type parameters. It is declared a subtype of
 * TypeUseMarker in the qualifier hierarchy and is retained at runtime.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeUseMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseAnnotation12 {
}
