package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type or member as part of the library's API (a compile-time mark only). */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
