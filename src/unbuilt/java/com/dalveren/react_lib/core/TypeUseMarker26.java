/*
 * Documented runtime annotation for type uses and type parameters, itself annotated with
 * TypeMarker pointing at TypeMarkerTarget.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@TypeMarker(TypeMarkerTarget.class)
public @interface TypeUseMarker26 {
}
