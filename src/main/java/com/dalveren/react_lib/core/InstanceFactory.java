/*
 * Builds a simple-xml Transform for a given class; creation may throw.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public interface InstanceFactory {

    public abstract Transform create(Class type) throws Exception;
}
