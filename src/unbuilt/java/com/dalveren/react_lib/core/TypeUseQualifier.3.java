/*
 * Element-free runtime annotation for type uses and type parameters. Its QualifierTarget lists
 * only the explicit lower and upper bound locations, and ParentQualifiers is given an empty list.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierMarker
@TypeMarker
@QualifierTarget({
    TypeUseLocation.EXPLICIT_LOWER_BOUND,
    TypeUseLocation.EXPLICIT_UPPER_BOUND,
})
@ParentQualifiers({})
public @interface TypeUseQualifier {}
