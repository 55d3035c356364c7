/*
 * Runtime-retained annotation for type declarations that carries one Class value, readable by
 * reflection on the annotated type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeAnnotation4 {

    /** Defaults to {@code String.class}. */
    Class<?> value() default String.class;
}
