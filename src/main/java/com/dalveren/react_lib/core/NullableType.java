/*
 * Annotation that applies NullnessQualifier3 with When.UNKNOWN as the default for type uses in
 * annotated scopes, kept in class files only.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@NullnessQualifier3(
   when = When.UNKNOWN
)
@TypeQualifierDefault({ElementType.TYPE_USE})
@Retention(RetentionPolicy.CLASS)
public @interface NullableType {
}
