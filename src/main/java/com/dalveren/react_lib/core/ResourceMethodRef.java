/*
 * Method annotation holding resource ids and names; CLASS retention keeps it in bytecode but not
 * for runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ResourceMethodRef {
    int[] value() default {-1};

    String[] resName() default {""};
}
