package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation4
@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
@HandledBy(MarkerAnnotation5Handler.class)
public @interface MarkerAnnotation5 {
}
