/*
 * Annotation kept at run time on types and packages, naming an AccessorFactory subclass that
 * reflection can read back.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE, ElementType.PACKAGE })
public @interface ModuleBinding {
    Class<? extends AccessorFactory> value();
}
