/*
 * Declares a repeatable, runtime-visible annotation for methods and constructors that the Checker
 * Framework reads as a conditional postcondition with the TypeLabel3 qualifier. When the method
 * returns the value given in result, the strings in expression are taken to have that qualifier,
 * with map supplying its value argument. Repeated uses are gathered into ExpressionMatches.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Experimental
@org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeLabel3.class)
@Documented
@Repeatable(ExpressionMatch.ExpressionMatches.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionMatch {

    // Java expressions the postcondition applies to.
    String[] expression();

    // Each string is parsed as a Java expression and passed as the qualifier's value element.
    @org.checkerframework.framework.qual.JavaExpression
    @org.checkerframework.framework.qual.QualifierArgument("value")
    String[] map();

    boolean result();

    /**
     * Container element for multiple {@link ExpressionMatch} annotations.
     */
    @Experimental
    @org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeLabel3.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExpressionMatches {
        // Holds the repeated ExpressionMatch uses on one element.
        ExpressionMatch[] value();
    }
}
