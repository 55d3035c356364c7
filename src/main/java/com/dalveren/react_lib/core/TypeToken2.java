package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.model.runtime.RuntimeNonElement;

import java.lang.reflect.Type;

/**
 * Both a ScopedSerializer from Type to Class and a RuntimeNonElement.
 */
public interface TypeToken2 extends ScopedSerializer<Type, Class>, RuntimeNonElement {

    Class getType();

    RuntimeNonElement getDelegate();

}
