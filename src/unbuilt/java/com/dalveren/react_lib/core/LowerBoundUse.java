package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Type annotation tied to {@link TypeUseLocation#LOWER_BOUND}.
 *
 * @see TypeUseLocation#LOWER_BOUND
 */
@LocationMarker(TypeUseLocation.LOWER_BOUND)
@QualifiedBy({IntQualifier.class, NamedQualifier.class})
@ExplicitLocation({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@MarkerAnnotation4
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundUse {}
