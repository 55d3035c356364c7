package com.dalveren.react_lib.core;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Transformer3 from Type to Class that exposes type, raw type, accessor, properties and
 * isNillable2.
 */
public interface RuntimeClassInfo extends Transformer3<Type,Class> {
   Type getType();

   Type getRawType();

   com.sun.xml.bind.v2.runtime.reflect.a getAccessor();

   @Override
   Collection<? extends BeanProperty> getProperties();

   boolean isNillable2();
}
