/*
 * Runtime type-qualifier annotation for numbers, paired with a checker that reports When.ALWAYS
 * for a non-negative number.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.When;

@Documented
@TypeQualifier(applicableTo = Number.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNegative {
	When when() default When.ALWAYS;

	class NonNegativeChecker implements ValueValidator<NonNegative> {

		@Override
		public When check(NonNegative annotation, Object node) {
			if (node instanceof Number) {
				Number num = (Number)node;
				if (num instanceof Long) {
					if (num.longValue() < 0) return When.NEVER;
				}else if (num instanceof Double) {
					if (num.doubleValue() < 0.0D) return When.NEVER;

				}else if (num instanceof Float) {
					if (num.floatValue() < 0.0F) return When.NEVER;
				}else {
					if (num.intValue() < 0) return When.NEVER;
				}
				return When.ALWAYS;
			}
			return When.NEVER;
		}
	}


}
