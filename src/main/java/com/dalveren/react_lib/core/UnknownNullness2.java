/*
 * Runtime-visible marker for fields, methods and parameters. Through NullnessQualifier3 with
 * When.UNKNOWN, it states that the nullness of the marked element is not known.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.When;

@NullnessQualifier3(
        when = When.UNKNOWN
)
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER,
})
@TypeAnnotation
@ApiMarker
public @interface UnknownNullness2 {
}
