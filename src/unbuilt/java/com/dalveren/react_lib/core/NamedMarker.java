/*
 * Declares a runtime-retained type annotation whose required string value ties the annotated type
 * use to a name, qualified by TypeQualifier with AnyName.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker hooking values to a name.
 */
@TypeQualifier(AnyName.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NamedMarker {
    String value();
}
