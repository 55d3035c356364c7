/*
 * Type annotation that, through TypeQualifierDefault, makes NullnessQualifier3 the default for
 * fields, methods and parameters inside the annotated type. It is kept at runtime.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullnessQualifier3
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@ApiMarker
public @interface GraphMarkerA {
}
