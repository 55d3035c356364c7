/*
 * Method annotation with an optional string value that defaults to empty; it is recorded in class
 * files but not kept at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodAlias2 {
    String value() default "";
}
