/*
 * Tags methods and constructors with strings; with no Retention set, it stays in class files but
 * is not visible through reflection at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTags {
    String[] value();
}
