/*
 * Runtime-retained type-use annotation that carries an array of strings.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use annotation holding an array of strings.
 */
@TypeQualifierDefault({})
@ApiMarker2
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringArrayTag {
    // When no value is given, this is an empty array.
    String[] value() default {};
}
