package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks methods, constructors and types. It has no retention of its own.
 */
@kotlin.RequiresOptIn
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface UnstableApi {
}
