/*
 * Type-only annotation carrying one Class value; with no @Retention it stays out of runtime
 * reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Documented
public @interface ClassRef {
	public Class<?> value();
}
