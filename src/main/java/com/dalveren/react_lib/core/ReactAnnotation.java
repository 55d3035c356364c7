/*
 * Memberless meta-annotation that can only be placed on annotation types and stays readable
 * through reflection at run time.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.SinceKotlin(
   version = "1.6"
)
public @interface ReactAnnotation {
}
