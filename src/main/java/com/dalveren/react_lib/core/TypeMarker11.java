/*
 * Runtime-retained, documented annotation for type uses and type parameters, itself marked with
 * ApiMarker2, MarkerAnnotation4 and a TypeQualifierDefault listing no element types.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierDefault({})
@ApiMarker2
@MarkerAnnotation4
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Documented
public @interface TypeMarker11 {
}
