/*
 * Declares a method annotation, kept in class files but not at runtime, that lists action strings,
 * optional data schemes and a parameter-level value marker.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface ActionFilter {

    String[] actions();

    String[] dataSchemes() default {};

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER})
    @interface ParamValue {
        String value() default "";
    }
}
