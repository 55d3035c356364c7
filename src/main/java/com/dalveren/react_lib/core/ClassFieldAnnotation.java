/*
 * Declares a field annotation that keeps one Class value at runtime, so it can be read by
 * reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassFieldAnnotation {
  Class<?> value();
}
