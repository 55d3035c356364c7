/*
 * Method-level annotation carrying a required array of string keys and an optional int keyRes.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MethodKeys {
    String[] value();
    int keyRes() default -1;
}
