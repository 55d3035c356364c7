/*
 * Defines a runtime-retained type annotation whose Class value, default Object, reflection can
 * read.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DefaultType2 {
    Class value() default Object.class;

}
