/*
 * Source-only annotation with an empty target list, so it fits no declaration directly and never
 * reaches class files.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.TargetLocations({})
@MarkerAnnotation4
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyMarker4 {
}
