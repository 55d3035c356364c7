/*
 * Runtime-visible meta-annotation that tags other annotation types with lists of Java classes and
 * Checker Framework type kinds; both lists default to empty.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeKind;

@Target(ElementType.ANNOTATION_TYPE )
@Retention(RetentionPolicy.RUNTIME )
@Documented
public @interface TypeKindAnnotation {
	Class<?> [] types() default {};
	TypeKind [] typeKinds() default {};

}
