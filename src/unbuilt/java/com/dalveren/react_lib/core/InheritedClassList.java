package com.dalveren.react_lib.core;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Visible at runtime, and subclasses report it when a superclass carries it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@zta(CategoryAnnotationChecker.class)
public @interface InheritedClassList {
	public Class<?>[] value();
}
