/*
 * Marks methods, constructors and types with an annotation that carries no values. CLASS retention
 * keeps it in compiled class files for tools that read them, but reflection at run time does not
 * see it.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
