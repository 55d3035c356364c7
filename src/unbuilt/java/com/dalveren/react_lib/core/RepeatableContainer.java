package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds repeated ParamContext annotations, kept at runtime for reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableContainer {
  ParamContext[] value();
}
