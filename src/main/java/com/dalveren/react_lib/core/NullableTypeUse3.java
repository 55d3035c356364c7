/*
 * Type-use qualifier that the Checker Framework gives to the null literal and, by default, to
 * lower bounds of type Void. Its empty target location list keeps it from being written explicitly
 * in source.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@org.checkerframework.framework.qual.DefaultFor(
    value = TypeUseLocation.LOWER_BOUND,
    types = Void.class
)
@org.checkerframework.framework.qual.TargetLocations({})
@MarkerAnnotation4
@org.checkerframework.framework.qual.QualifierForLiterals(LiteralKind.NULL)
@ApiMarker2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableTypeUse3 {
}
