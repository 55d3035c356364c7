/*
 * Marks methods with an int array of ids, empty by default; it is kept in class files but is not
 * visible through reflection at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodIds {
  int[] value() default {};
}
