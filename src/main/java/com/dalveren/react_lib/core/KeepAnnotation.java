/*
 * Runtime annotation for types that, through TypeQualifierDefault, makes ApiMarker and
 * NullnessQualifier3 the default for fields, methods and parameters inside the annotated type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@ApiMarker
@NullnessQualifier3
public @interface KeepAnnotation {
}
