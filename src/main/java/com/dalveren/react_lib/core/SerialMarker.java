/*
 * Method annotation carrying a string array named serial, empty by default. It is kept in class
 * files but not at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SerialMarker {
    String[] serial() default {};
}
