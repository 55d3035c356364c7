/*
 * Checker Framework type-use qualifier, retained at runtime and placed under BaseQualifier in its
 * hierarchy; it has no members.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@org.checkerframework.framework.qual.SubtypeOf(BaseQualifier.class)
@Documented
public @interface TypeUseMarker14 {
}
