/*
 * Documented qualifier, retained at runtime, for any type use or type parameter, and also carrying
 * MarkerAnnotation4.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Lists twelve qualifier annotations under SubtypeQualifiers and, through DefaultLocations, the
 * Checker Framework locations for explicit lower and upper bounds.
 */
@SubtypeQualifiers({ArrayLengthQualifier.class, BooleanValueQualifier.class, DoubleValuesAnnotation.class, IntValueQualifier.class, TypeTags.class, TypeDescription2.class, StringValueQualifier.class, ValueRange.class, IntRangeQualifier.class, SourceOnlyMarker3.class, ArrayLengthRangeQualifier.class, SourceOnlyMarker.class})
@DefaultLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@MarkerAnnotation4
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableTypeUseAnnotation {
}
