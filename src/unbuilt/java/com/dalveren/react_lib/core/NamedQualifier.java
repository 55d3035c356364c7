/*
 * Runtime-retained, documented annotation holding a single string value that defaults to empty.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation4
@BoundType(TypeUseMarker8.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NamedQualifier {
    String value() default "";
}
