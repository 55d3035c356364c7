package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a factory method whose result is built ahead of use.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Prebuilt {
}
