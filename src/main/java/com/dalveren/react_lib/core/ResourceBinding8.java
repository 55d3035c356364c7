/*
 * Annotation for fields, methods and parameters carrying an int value (default -1) and a resName
 * string. It is kept in class files but is not visible to runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceBinding8 {
    int value() default -1;
    String resName() default "";
}
