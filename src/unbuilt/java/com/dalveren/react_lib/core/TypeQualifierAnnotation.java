/*
 * Marker annotation with no members, tied to TypeQualifierNickname through QualifierOf. It can be
 * placed on type uses and type parameters and is kept at run time so reflection can read it.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierOf(TypeQualifierNickname.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeQualifierAnnotation {
}
