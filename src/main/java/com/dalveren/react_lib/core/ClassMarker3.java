/*
 * Marker annotation for types, kept in class files but not visible through reflection at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(value = {
  ElementType.TYPE
})
public @interface ClassMarker3 {
}
