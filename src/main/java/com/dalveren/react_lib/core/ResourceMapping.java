/*
 * Method annotation kept in class files but not visible at runtime, listing resource ids and
 * resource names; each default is a one-element placeholder array.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ResourceMapping {
  int[] value() default {-1};

  String[] resName() default {""};
}
