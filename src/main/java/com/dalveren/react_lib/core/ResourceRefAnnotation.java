/*
 * Tags fields, methods or parameters with a resource given by name or int; it is kept in class
 * files but is not visible to runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceRefAnnotation {
    String resName() default "";

    int value() default -1;
}
