/*
 * Declares a runtime-retained type-use annotation that carries an optional Class, Object.class by
 * default. The Checker Framework treats it as a root qualifier with no supertypes and applies it
 * by default to local and resource variables.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
@Retention(RetentionPolicy.RUNTIME)
@org.checkerframework.framework.qual.DefaultFor({TypeUseLocation.LOCAL_VARIABLE, TypeUseLocation.RESOURCE_VARIABLE})
@org.checkerframework.framework.qual.SubtypeOf({})
public @interface ClassHint {

    Class<?> value() default Object.class;

}
