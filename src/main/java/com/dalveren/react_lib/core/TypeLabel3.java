/*
 * Checker Framework type qualifier for type uses and type parameters, declared a subtype of
 * NullableTypeUse3 and carrying Java expression strings for the checker, retained at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@org.checkerframework.framework.qual.SubtypeOf(NullableTypeUse3.class)
public @interface TypeLabel3 {
  @org.checkerframework.framework.qual.JavaExpression String[] value();
}
