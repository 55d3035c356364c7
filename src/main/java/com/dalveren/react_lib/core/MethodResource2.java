/*
 * Method annotation kept in class files only, carrying parallel arrays of resource ids and
 * resource names; the id default is the single value -1.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodResource2 {

    int[] value() default {-1};

    String[] resName() default {""};

}
