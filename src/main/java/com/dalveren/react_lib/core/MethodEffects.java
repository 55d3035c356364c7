/*
 * Annotation for methods and constructors that records in class files, but not at runtime, a
 * free-form value, whether the call is pure, and what it mutates.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodEffects {
    @org.jetbrains.annotations.NonNls
    String value() default "";
    // Defaults to false, so a method counts as pure only when it says so.
    boolean pure() default false;
    @org.jetbrains.annotations.NonNls
    String mutates() default "";
}
