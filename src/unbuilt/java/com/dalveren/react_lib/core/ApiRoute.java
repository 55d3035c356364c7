/*
 * Declares a repeatable runtime annotation holding route strings for methods and constructors;
 * several uses on one element are gathered into the nested Routes container, which carries the
 * same qualifier, target and retention.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifiedBy(qualifier = RouteQualifier.class)
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ApiRoute.Routes.class)
public @interface ApiRoute {

  String[] value();

  @QualifiedBy(qualifier = RouteQualifier.class)
  @Documented
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @Retention(RetentionPolicy.RUNTIME)
  @interface Routes {
    ApiRoute[] value();
  }
}
