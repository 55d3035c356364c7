/*
 * Declares a Checker Framework type qualifier for type uses and type parameters. It sits below two
 * parent qualifiers and is kept at runtime.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({PrimaryParentQualifier.class, SecondaryParentQualifier.class})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker25 {}
