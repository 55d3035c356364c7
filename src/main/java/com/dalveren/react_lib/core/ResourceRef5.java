/*
 * Annotation for fields, methods and parameters that names a resource by id (default -1) or by
 * name (default empty); it is kept in class files only.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
  ElementType.FIELD,
  ElementType.METHOD,
  ElementType.PARAMETER
})
@Retention(RetentionPolicy.CLASS)
public @interface ResourceRef5 {
  int value() default -1;

  String resName() default "";
}
