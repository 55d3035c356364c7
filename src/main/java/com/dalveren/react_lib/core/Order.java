/*
 * Defines a method annotation carrying an int and a nested parameter annotation with an optional
 * string; both are kept in class files but are not visible to runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Order {
    int value();

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.PARAMETER)
    @interface ParamName {
        String value() default "";
    }
}
