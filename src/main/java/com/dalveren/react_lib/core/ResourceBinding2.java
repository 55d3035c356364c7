/*
 * Method annotation kept in class files but not readable through reflection at runtime; all three
 * elements have defaults, so each may be omitted.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(value = ElementType.METHOD)
public @interface ResourceBinding2 {
  String resName() default "";

  int value() default -1;

  int keyRes() default -1;
}
