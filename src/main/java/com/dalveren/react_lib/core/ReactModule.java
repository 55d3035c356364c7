/*
 * Marks a type with a string value that is empty by default; runtime retention keeps it readable
 * by reflection, and it can only be placed on types.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ReactModule {
  String value() default "";
}
