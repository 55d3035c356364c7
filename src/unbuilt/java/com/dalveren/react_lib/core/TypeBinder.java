/*
 * Reflection-based element info that also exposes its field type and its element type.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Type;

public interface TypeBinder extends RuntimeClassInfo, XmlElementInfo<Type, Class> {

  TargetType getFieldType();

  TargetType getElementType();

}
