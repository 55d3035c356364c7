package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Meta-annotation holding a list of {@link TypeUseLocation} values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeUseLocations {
    /**
     * Runtime retention lets these locations be read reflectively from the annotated annotation
     * type.
     */
    TypeUseLocation[] value();
}
