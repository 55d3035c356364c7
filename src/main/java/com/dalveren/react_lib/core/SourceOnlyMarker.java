/*
 * Source-only Checker Framework qualifier placed under TypeAnnotation6 in the subtype hierarchy;
 * its empty target list allows no direct use on declarations.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeAnnotation6.class)
@Target(value = {})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface SourceOnlyMarker {
}
