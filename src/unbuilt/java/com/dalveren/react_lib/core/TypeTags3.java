/*
 * Runtime-retained annotation holding an array of strings, allowed on type uses and type
 * parameters, and meta-annotated with QualifierAnnotation naming TypeTagContainer.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierAnnotation(TypeTagContainer.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTags3 {
    @ElementMarker
    String[] value();
}
