package com.dalveren.react_lib.core;

import java.lang.reflect.Type;

/**
 * Both a ScopedSerializer from Type to Class and a TargetType.
 */
public interface TypeToken2 extends ScopedSerializer<Type, Class>, TargetType {

    Class getType();

    TargetType getDelegate();

}
