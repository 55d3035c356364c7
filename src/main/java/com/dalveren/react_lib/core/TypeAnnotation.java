/*
 * Meta-annotation that may only be placed on other annotation types.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Documented
public @interface TypeAnnotation {
}
