/*
 * Single-value variant for fields, methods and parameters; CLASS retention keeps it in bytecode
 * only, and the id defaults to -1.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
public @interface ResourceRef4 {
    int value() default -1;

    String resName() default "";
}
