/*
 * A runtime-retained annotation that groups several Simple XML Element annotations in one value
 * array.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.Element;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Repeatables {
    Element[] value();
}
