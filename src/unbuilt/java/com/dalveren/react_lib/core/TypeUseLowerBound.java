/*
 * A Checker Framework qualifier usable on type uses and type parameters, kept at runtime. It is
 * marked DefaultForLocation for lower bounds and SubtypeOfQualifier naming ParentQualifier.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@DefaultForLocation(TypeUseLocation.LOWER_BOUND)
@SubtypeOfQualifier(ParentQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseLowerBound {

}
