/*
 * Annotation for types that, through TypeQualifierDefault, makes NullnessQualifier3 the default
 * for the fields, methods and parameters inside; kept at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullnessQualifier3
@javax.annotation.meta.TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@com.google.errorprone.annotations.Immutable
public @interface ReflectBinding {
}
