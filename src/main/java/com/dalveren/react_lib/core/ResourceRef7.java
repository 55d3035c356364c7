package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method, parameter or field with a resource value or a resource name.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface ResourceRef7 {

    /**
     * The resource value, -1 when not set.
     */
    int value() default -1;

    /**
     * The name of the resource.
     */
    String resName() default "";
}
