package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a reference to a resource, given by id or by name.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceRef6 {
    /**
     * Returns the resource id; -1 when not set.
     *
     * @return the resource id
     */
    int value() default -1;

    /**
     * Returns the resource name; empty when not set.
     *
     * @return the resource name
     */
    String resName() default "";
}
