package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Binding annotation for methods, constructors and types.
 */
@BindingAnnotation
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface ModuleAnnotation {
}
