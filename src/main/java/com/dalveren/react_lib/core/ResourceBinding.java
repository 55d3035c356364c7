/*
 * Marks fields, methods or parameters with resource ids or resource names; class retention keeps
 * it in bytecode for tools but hides it from runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.CLASS)
public @interface ResourceBinding {
	
	
	
	int[] value() default -1;
	
	
	
	String[] resName() default {""};
}
