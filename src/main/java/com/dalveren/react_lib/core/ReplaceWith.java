/*
 * Method and constructor annotation naming a replacement expression and its imports; it carries no
 * @Retention, so runtime reflection cannot see it.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ReplaceWith {
    String replacement();

    String[] imports() default {};

    String[] staticImports() default {};
}
