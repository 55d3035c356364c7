/*
 * Meta-annotation, readable at runtime through reflection, placed on other annotation types to
 * name the qualifier annotation class each one stands for.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface QualifierAnnotation2 {
    Class<? extends Annotation> qualifier();
}
