/*
 * Checker Framework type qualifier with no supertypes, so it sits at the top of its own hierarchy.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * It is the default wherever no qualifier is written and is omitted from diagnostics. Explicit use
 * is limited to lower and upper bounds.
 */
@org.checkerframework.framework.qual.SubtypeOf({})
@org.checkerframework.framework.qual.TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@org.checkerframework.framework.qual.DefaultQualifierInHierarchy
@org.checkerframework.framework.qual.InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParamAnnotation {
}
