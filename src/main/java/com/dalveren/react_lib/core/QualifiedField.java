/*
 * Class annotation that stays visible at runtime and is inherited by subclasses. It carries two
 * required arrays, field names and qualifier annotation types.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface QualifiedField {
    String[] field();

    Class<? extends Annotation>[] qualifier();
}
