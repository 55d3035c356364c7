/*
 * Type-use annotation, kept at runtime and documented, that applies to type uses and type
 * parameters and is tagged with TypeUseMarkers listing TypeUseMarker and TypeUseAnnotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeUseMarkers({TypeUseMarker.class, TypeUseAnnotation.class})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseQualifier {
}
