/*
 * Runtime-retained annotation for fields and methods that carries a list of Throwable classes and
 * a list of strings, both empty by default.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.FIELD,
        ElementType.METHOD,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreErrors {
    Class<? extends Throwable>[] ignoredExceptions() default {};

    String[] value() default {};
}
