/*
 * Runtime-visible annotation for fields and methods that lists exception classes and, separately,
 * string values; both default to empty arrays.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface IgnoredExceptions {

    Class<? extends Throwable>[] ignoredExceptions() default {};

    String[] value() default {};
}
