/*
 * Annotation carrying a resource name and an integer value. CLASS retention keeps it in class
 * files but out of reach of reflection at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceRef3 {
    String resName() default "";

    // Defaults to -1 when not given.
    int  value() default -1;
}
