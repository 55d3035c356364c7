/*
 * Marker annotation for type declarations, recorded in class files but not kept for reflection at
 * runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TypeRetainedAnnotation {
}
