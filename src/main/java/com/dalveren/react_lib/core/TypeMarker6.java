/*
 * Runtime-kept qualifier annotation, declared a Checker Framework subtype of
 * ReferenceTypeQualifier, whose empty target list lets it annotate no declaration.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(ReferenceTypeQualifier.class)
@MarkerAnnotation4
@ApiMarker2
@Target({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeMarker6 {

}
