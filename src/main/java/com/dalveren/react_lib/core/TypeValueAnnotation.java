/*
 * Checker Framework type qualifier, a subtype of StringArrayTag, that annotates type uses and type
 * parameters with a required string value and is kept at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf({
	StringArrayTag.class,
})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeValueAnnotation {

	String value();

}
