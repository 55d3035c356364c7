/*
 * Source-only annotation with an empty @Target, so it cannot be applied to any program element; it
 * only ranks itself under TypeAnnotation6.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeAnnotation6.class)
@Retention(RetentionPolicy.SOURCE)
@Target({})
@Documented
public @interface SourceOnlyMarker3 {
}
