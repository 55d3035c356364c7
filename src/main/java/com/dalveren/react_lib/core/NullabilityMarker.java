/*
 * Runtime-retained, documented annotation that marks nullness as unknown through the When.UNKNOWN
 * argument of its meta-annotation.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@NullnessQualifier3(
    when = When.UNKNOWN
)
@TypeAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullabilityMarker {
}
