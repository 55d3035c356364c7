/*
 * An annotation for fields, methods and parameters that carries a numeric value and a resource
 * name; it is kept in class files only.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceBinding6 {

    // -1 when the value is not given.
    int value() default -1;
    String resName() default "";
}
