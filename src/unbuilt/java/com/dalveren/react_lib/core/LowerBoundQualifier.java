/*
 * Runtime-retained qualifier for type uses and type parameters. It is declared a subtype of
 * ParentQualifier and applied implicitly at lower-bound locations and to string literals.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@ImplicitFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(ParentQualifier.class)
@QualifierForLiterals(LiteralKind.STRING)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundQualifier {
}
