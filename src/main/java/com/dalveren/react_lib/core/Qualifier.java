/*
 * Can only be placed on annotation declarations and is kept at runtime, so reflection can read
 * qualifier() from an annotation's type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Meta-annotation naming the qualifier annotation type it stands for. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Qualifier {
    Class<? extends Annotation> qualifier();
}
