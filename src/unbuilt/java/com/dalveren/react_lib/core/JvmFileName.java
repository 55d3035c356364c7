package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Documented
@Target({})
@Retention(RetentionPolicy.SOURCE)
@KeepMetaAnnotation
@SinceVersion(version = "1.2")
@AnnotationRetentionLevel(AnnotationRetention.SOURCE)
@AnnotationTargets(allowedTargets = AnnotationTarget.FILE)
public @interface JvmFileName {
    String name();
}
