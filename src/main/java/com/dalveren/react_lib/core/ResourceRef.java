package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that can be used to mark fields, parameters and methods with a resource reference.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
public @interface ResourceRef {
    /**
     * Specify the identifier of the resource.
     * (Default: -1)
     */
    int value() default -1;
    /**
     * Specify the resource name.
     */
    String resName() default "";

}
