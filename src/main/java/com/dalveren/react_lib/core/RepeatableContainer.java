/*
 * A runtime-retained annotation that holds several Simple XML ElementList annotations in its value
 * array.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.ElementList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableContainer {
  ElementList[] value();
}
