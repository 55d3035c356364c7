package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds resource ids or resource names to the annotated method.
 */
@Retention(RetentionPolicy.CLASS)
@Target( { ElementType.METHOD })
public @interface ResourceBinding4 {
  /**
   * An array of resource ids to bind to.
   */
  int[] value() default {
      -1
  };


  // Like value, kept only in class files, so runtime reflection cannot read it.
  String[] resName() default {""};
}
