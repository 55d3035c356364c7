/*
 * Runtime-retained Checker Framework type-use qualifier that is invisible in messages.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SubtypeOf({}) puts it at the top of its own hierarchy, and DefaultQualifierInHierarchy applies
 * it to unannotated types.
 */
@org.checkerframework.framework.qual.SubtypeOf({})
@org.checkerframework.framework.qual.InvisibleQualifier
@org.checkerframework.framework.qual.DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation {
}
