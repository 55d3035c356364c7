/*
 * Declares a type-level annotation, kept in class files but not at runtime, whose single element
 * glideName defaults to GlideApp.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface GlideModuleConfig {

    String glideName() default "GlideApp";
}
