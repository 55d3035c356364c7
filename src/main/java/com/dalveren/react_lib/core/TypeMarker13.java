/*
 * Marker annotation for types that is kept in class files but not readable by reflection at run
 * time.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@TypeMarker8
public @interface TypeMarker13 {
}
