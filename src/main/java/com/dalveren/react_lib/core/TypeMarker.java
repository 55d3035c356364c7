/*
 * Type-use and type-parameter annotation, kept at runtime and shown in Javadoc, whose Metadata
 * meta-annotation names TypeMarkerHandler; it has no members.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Metadata(TypeMarkerHandler.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeMarker {
}
