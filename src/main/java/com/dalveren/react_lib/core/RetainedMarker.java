package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 保留标记注解
 */
@TypeMarker8
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RetainedMarker {
}
