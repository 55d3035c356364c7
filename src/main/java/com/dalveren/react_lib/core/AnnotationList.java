/*
 * Annotation for types whose one value is an array of annotation classes; it is kept at runtime,
 * so reflection can read it, and it is inherited by subclasses.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A container annotation that holds a list of annotation types.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationList {
   public Class<? extends Annotation>[] value();
}
