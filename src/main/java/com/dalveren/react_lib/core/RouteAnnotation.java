/*
 * Marks a class with a route name, given as value(). It is kept at runtime and allowed only on
 * types, with the same settings for Java and Kotlin, so the name can be read through reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@KeepMetaAnnotation
@Documented
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@kotlin.annotation.Retention(value = AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteAnnotation {

    /**
     * 获取路由名称
     */
    String value();
}
