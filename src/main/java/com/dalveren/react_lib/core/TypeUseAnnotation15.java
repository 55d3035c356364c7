/*
 * Checker Framework qualifier for type uses and type parameters. @SubtypeOf places it below three
 * marker qualifiers in the hierarchy, and it is kept at runtime.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({MarkerOne.class, MarkerTwo.class, MarkerThree.class})
public @interface TypeUseAnnotation15 {
}
