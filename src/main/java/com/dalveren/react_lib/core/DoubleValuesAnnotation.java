/*
 * Type-use annotation holding an array of doubles, kept at runtime and placed under
 * TypeAnnotation6 in a Checker Framework qualifier hierarchy.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(TypeAnnotation6.class) @Documented
@Target({ ElementType.TYPE_PARAMETER, ElementType.TYPE_USE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleValuesAnnotation {

    // There is no default, so every use must supply the array.
    double[] value();
}
