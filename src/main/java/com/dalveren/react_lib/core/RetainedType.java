package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation for types, kept in the class files.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface RetainedType {}
