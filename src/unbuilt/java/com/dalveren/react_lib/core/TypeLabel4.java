/*
 * Documented runtime annotation for type uses and type parameters, holding two String arrays,
 * value and offset, whose elements are each marked iz4.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@jq9(TypeMarker11.class)
public @interface TypeLabel4 {
	public @iz4 String[] value();
	public @iz4 String[] offset();
}
