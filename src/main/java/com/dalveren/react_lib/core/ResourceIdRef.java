/*
 * Method annotation recording resource ids and names; CLASS retention keeps it in bytecode but
 * hides it from runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD} )
@Retention(RetentionPolicy.CLASS )
public @interface ResourceIdRef {
    int[] value() default {-1};

    String[] resName() default {""};
}
