/*
 * String-valued marker for methods and constructors; with default CLASS retention, reflection
 * cannot read it at run time.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MemberTag {
  String value();
}
