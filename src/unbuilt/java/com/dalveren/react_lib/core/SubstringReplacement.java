/*
 * Runtime-retained field annotation with three required strings, from, to and subsequence,
 * readable through reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SubstringReplacement {

  @RequiredValue String from();

  @RequiredValue String to();

  @RequiredValue String subsequence();

}
