package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marker applied to annotation types.
 */
@TargetMarker(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@RetentionMarker(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@MetadataAnnotationD
public @interface ClassAnnotationMarker {
}
