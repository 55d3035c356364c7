/*
 * Member-less meta-qualifier annotation, documented and retained at runtime so reflection can read
 * it.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker4 {}
