/*
 * Declares a runtime-retained annotation for type uses and type parameters; SubtypeOf with an
 * empty list makes it a top qualifier for the Checker Framework.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiMarker2
@MarkerAnnotation4
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@org.checkerframework.framework.qual.SubtypeOf({})
public @interface TypeUseMarker {
}
