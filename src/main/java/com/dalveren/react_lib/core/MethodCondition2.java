/*
 * Repeatable runtime method annotation that pairs a qualifier annotation type, an expected boolean
 * result and expression strings. When several are placed on one method, they are gathered into the
 * nested MethodConditions container.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Experimental
@Documented
@Repeatable(MethodCondition2.MethodConditions.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface MethodCondition2 {

  @Experimental
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ ElementType.METHOD })
  @interface MethodConditions {

    MethodCondition2[] value();
  }

  Class<? extends Annotation> qualifier();

  boolean result();

  String[] expression();
}
