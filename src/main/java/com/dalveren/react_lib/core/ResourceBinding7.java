/*
 * A method annotation kept in class files but not visible to reflection at run time. It lists
 * resource ids and resource names, defaulting to {-1} and an array of one empty string.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface ResourceBinding7 {

    int[] value() default {-1};

    String[] resName() default {""};
}
