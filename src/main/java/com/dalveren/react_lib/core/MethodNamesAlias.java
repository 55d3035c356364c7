/*
 * Repeatable Checker Framework postcondition annotation for methods and constructors, with two
 * string-array elements.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * After the annotated method returns, the expressions named in methods() are treated as having the
 * StringArrayTag qualifier.
 */
@org.checkerframework.framework.qual.PostconditionAnnotation(qualifier = StringArrayTag.class)
@Repeatable(MethodNamesAlias.MethodNamesContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodNamesAlias {
     // QualifierArgument copies this element into the qualifier's value element.
     @org.checkerframework.framework.qual.QualifierArgument("value") String[] methods();

    String[] value();

    // Container that Java uses when the annotation is repeated on one member.
    @org.checkerframework.framework.qual.InheritedAnnotation
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodNamesContainer {
        MethodNamesAlias[] value();
    }
}
