package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type qualifier describing the allowed range of values for an element of integer type.
 *
 * @see TypeQualifier
 */
@SubtypeOf(TypeAnnotation3.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface ValueRange {
    /**
     * Defines the lowest value of the range.
     */
    int from() default 0;

    /**
     * Defines the highest value of the range.
     */
    int to() default Integer.MAX_VALUE;
}
