/*
 * Runtime-retained annotation for types. Through TypeQualifierDefault it makes NullnessQualifier3
 * the default qualifier for fields, methods and parameters inside the annotated type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullnessQualifier3
@javax.annotation.meta.TypeQualifierDefault(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@ApiMarker
public @interface FieldMethodParamMarker {
}
