/*
 * Defines a runtime-visible, repeatable annotation for methods and constructors that pairs a list
 * of expressions with an expected boolean result.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Pairs expressions with the result they are expected to give.
 */
@Experimental
@QualifiedBy(qualifier = NullableValidator.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
@Repeatable(ExpressionAssertion.ExpressionAssertions.class)
public @interface ExpressionAssertion
{
	// All expressions in one annotation share the single result below.
	String[] expression();

	boolean result();

	/**
	 * Container for repeated {@link ExpressionAssertion} annotations.
	 */
	@Experimental
	@QualifiedBy(qualifier = NullableValidator.class)
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
	@interface ExpressionAssertions
	{
		// When an element carries more than one ExpressionAssertion, the compiler stores them in
		// this container, so getAnnotation for ExpressionAssertion returns null there and
		// getAnnotationsByType has to be used.
		ExpressionAssertion[] value();
	}
}
