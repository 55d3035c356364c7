/*
 * A class-level annotation that is kept in class files but cannot be read at runtime. It holds a
 * resource name and an int value that defaults to -1.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@TypeMarker8
public @interface ResourceAnnotation {
    /** res的名字 */
    String resName() default "";

    int value() default -1;

}
