/*
 * Runtime-visible annotation carrying a name, an empty value and a required flag that defaults to
 * true.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Property3 {
    String name() default "";

    String empty() default "";

    boolean required() default true;
}
