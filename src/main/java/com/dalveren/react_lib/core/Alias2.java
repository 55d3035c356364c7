/*
 * Runtime-visible method annotation holding one string, and repeatable: several Alias2 on one
 * method are gathered into an AliasContainer, whose value array holds them in order.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Experimental
@Repeatable(Alias2.AliasContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Alias2 {
  // Defaults to "this"; the Checker Framework JavaExpression marker declares the string to be read
  // as a Java expression.
  @org.checkerframework.framework.qual.JavaExpression
  String value() default "this";
  
  @Experimental
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD})
  public static @interface AliasContainer {
    Alias2[] value();
  }
}
