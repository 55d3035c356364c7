package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Associates the annotated method with a class, readable at runtime.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Annotation3
@Documented
public @interface MethodTarget2 {
    // A required element with no default, so every use must name a class.
    Class<?> value();
}
