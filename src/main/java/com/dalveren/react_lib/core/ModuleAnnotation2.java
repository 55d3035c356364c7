/*
 * Class-retained annotation for types that lists module and extension names as string arrays, both
 * empty when omitted.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleAnnotation2 {
  String[] modules() default {};

  String[] extensions() default {};
}
