/*
 * Checker Framework type qualifier placed directly below TopQualifier in its hierarchy. It applies
 * to type uses and type parameters and is retained at runtime.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TopQualifier.class)
@Documented
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeQualifier3 {
}
