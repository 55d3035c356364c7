/*
 * Runtime-retained type-use annotation carrying three arrays: int params, class names and method
 * names, placed under TypeParamAnnotation in a Checker Framework type hierarchy.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(TypeParamAnnotation.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MethodMapping {
    int[] params();

    String[] className();

    String[] methodName();
}
